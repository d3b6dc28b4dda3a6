// Stand-in for the doodle library cn.hzw.doodle (not served): the pens that its caller
// (RecropDrawingHandleView) uses.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH,
    ERASER_New
}
