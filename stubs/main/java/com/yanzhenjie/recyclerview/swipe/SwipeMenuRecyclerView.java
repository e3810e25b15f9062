// Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView (not served for androidx): an androidx
// RecyclerView whose rows, swiped left, show the right-side menu the creator builds; a tap on a menu item goes to the
// item click listener
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener itemClickListener;
    private PopupWindow openMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows do not slide to reveal a menu: a left swipe is caught by ItemTouchHelper, the row
        // is rebound so it snaps back, and the menu appears in a popup; right swipes, and so left
        // menus, are not handled as the library handles them.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView rv, ViewHolder holder, ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                if (getAdapter() != null) {
                    getAdapter().notifyItemChanged(position);
                }
                showMenu(holder.itemView, position);
            }
        }).attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** builds the row's menu and shows it over the row's right end */
    public void showMenu(View row, int adapterPosition) {
        closeMenu();
        if (menuCreator == null || adapterPosition == NO_POSITION) {
            return;
        }
        SwipeMenu left = new SwipeMenu(SwipeMenu.LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(SwipeMenu.RIGHT_DIRECTION);
        menuCreator.onCreateMenu(left, right, adapterPosition);
        if (right.getMenuItems().isEmpty()) {
            return;
        }
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        int totalWidth = 0;
        for (int i = 0; i < right.getMenuItems().size(); i++) {
            SwipeMenuItem item = right.getMenuItems().get(i);
            TextView view = new TextView(getContext());
            view.setText(item.text);
            view.setTextColor(item.textColor);
            if (item.textSize > 0) view.setTextSize(item.textSize);
            view.setBackgroundColor(item.backgroundColor);
            view.setGravity(Gravity.CENTER);
            final int menuPosition = i;
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(new SwipeMenuBridge(this, SwipeMenu.RIGHT_DIRECTION, menuPosition, adapterPosition));
                }
            });
            menu.addView(view, new LinearLayout.LayoutParams(item.width, row.getHeight() > 0 ? row.getHeight() : LinearLayout.LayoutParams.MATCH_PARENT));
            totalWidth += item.width;
        }
        openMenu = new PopupWindow(menu, totalWidth, row.getHeight() > 0 ? row.getHeight() : LinearLayout.LayoutParams.WRAP_CONTENT, true);
        openMenu.showAsDropDown(row, row.getWidth() - totalWidth, -row.getHeight());
    }

    public void closeMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
        }
    }
}
