// Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener (swipe RecyclerView, not served)
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
