package norvera.com.jiaoyuton.tool.wheelview;

/**
 * Told by {@link LoopView} which item the wheel settled on after a drag or a fling.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
