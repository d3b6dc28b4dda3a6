/*
 * Uses reflection to check that classes holding resource ids as int constants agree with the
 * generated R classes. compare walks each static int field of a table and looks up a field with
 * the same name in the matching R class. It asserts that both hold the same value and skips names
 * that R lacks. tablesMatchR also requires at least one match for each table.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autoblur.neon.emoji.background.changer.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The id tables the code holds as numbers agree with the generated R for every name both hold. */
public class IdTablesTest {

    private static int compare(Class<?> table, Class<?> rType) throws Exception {
        int matched = 0;
        for (Field f : table.getDeclaredFields()) {
            // Instance fields and fields that are not int are skipped.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            Field r;
            try {
                // getField finds only public fields, so any other name counts as missing.
                r = rType.getField(f.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            // getInt(null) reads the static value, and the message names the table field that
            // disagrees.
            assertEquals(table.getName() + "." + f.getName(), r.getInt(null), f.getInt(null));
            matched++;
        }
        return matched;
    }

    @Test
    public void tablesMatchR() throws Exception {
        assertTrue(compare(app.res.layout.LayoutIds.class, R.layout.class) > 0);
        assertTrue(compare(app.resource.ConfigIds.class, R.xml.class) > 0);
        assertTrue(compare(app.resource.LayoutIds.class, R.layout.class) > 0);
        assertTrue(compare(app.res.DimenIds.class, R.dimen.class) > 0);
        assertTrue(compare(app.resources.DimenIds.class, R.dimen.class) > 0);
        assertTrue(compare(app.resources.DrawableIds.class, R.drawable.class) > 0);
        assertTrue(compare(app.base.ColorRes.class, R.color.class) > 0);
        assertTrue(compare(ads.mediation.ColorRes.class, R.color.class) > 0);
    }
}
