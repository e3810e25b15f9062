// Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator (swipe RecyclerView, not served for androidx)
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
