// Stand-in for the doodle library cn.hzw.doodle (not served): the pen type, kept under the
// obfuscated name its caller (RecropDrawingHandleView) uses.
package cn.hzw.doodle.o;

public interface e_2 {
}
