// Stand-in for the doodle library cn.hzw.doodle (not served): the pen type that its caller
// (RecropDrawingHandleView) uses.
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
