// Stand-in for the doodle library cn.hzw.doodle (not served): the pens, kept under the obfuscated
// name its caller (RecropDrawingHandleView) uses.
package cn.hzw.doodle;

import cn.hzw.doodle.o.e_2;

public enum g_2 implements e_2 {
    BRUSH,
    ERASER_New
}
