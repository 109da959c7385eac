/*
 * Wraps a WidgetGroup in a Table inside a ScrollPane. The group reports contentWidth and
 * contentHeight as its minimum size, so setting them defines the scrollable area, while
 * setScrollingSize sets the visible viewport.
 */
package ralronor;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class ScrollSupport {
    private ScrollPane scrollPane;
    WidgetGroup group = new WidgetGroup(){
        @Override
        public float getMinHeight(){
        // The Table sizes its cell from this minimum. Content taller or wider than the pane's size
        // therefore makes it scroll.
        return contentHeight;}

        @Override
        public float getMinWidth() {
            return contentWidth;

        }



    };
    protected float contentHeight;
    protected float contentWidth;
    public ScrollSupport(){
        Table table = new Table();
        table.add(group);
        scrollPane = new ScrollPane(table);
    }

    public void setScrollingSize(float width, float height) {
        scrollPane.setSize(width, height);
    }

    public void setContentHeight(float contentHeight) {
        this.contentHeight = contentHeight;
    }
    public void setContentWidth(float contentWidth) {
        this.contentWidth = contentWidth;
    }

    public WidgetGroup getGroup() {
        return group;
    }

    public ScrollPane getScrollPane() {
        return scrollPane;
    }
}
