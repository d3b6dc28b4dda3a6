/*
 * Keeps one process-wide OSSClient behind a lazily created holder. initClient must run before
 * anything reads client, which stays null until then, and later initClient calls keep the first
 * client. Requests are signed on demand with the key pair from OssKeyHelpr.
 */
package area;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

public class OssClientHolder {
    static OssClientHolder instance;
    OSSClient client;

    public static OssClientHolder getInstance() {
        if (instance == null) {
            instance = new OssClientHolder();
        }
        return instance;
    }

    public void initClient(Context context) {
        if (client == null) {
            ClientConfiguration conf = new ClientConfiguration();
            // The signer fetches the key and secret again on every signContent call rather than
            // holding them.
            OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                @Override
                public String signContent(String content) {
                    return OSSUtils.sign(OssKeyHelpr.getInstance().getAppKey(), OssKeyHelpr.getInstance().getAppSecret(), content);
                }
            };
            // The endpoint comes from the oss.endpoint system property, with a built-in default.
            client = new OSSClient(context, System.getProperty("oss.endpoint", "https://oss-accelerate.aliyuncs.com"), credentialProvider, conf);
        }
    }
}
