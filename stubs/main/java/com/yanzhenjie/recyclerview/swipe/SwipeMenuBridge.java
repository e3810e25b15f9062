// Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge (swipe RecyclerView, not served for androidx)
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView recyclerView;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    public SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int position, int adapterPosition) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public int getDirection() { return direction; }
    public int getPosition() { return position; }
    public int getAdapterPosition() { return adapterPosition; }

    public void closeMenu() {
        recyclerView.closeMenu();
    }
}
