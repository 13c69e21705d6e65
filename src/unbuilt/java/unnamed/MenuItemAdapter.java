/*
 * Lists a menu's items in an adapter view while leaving out the menu's expanded item. hiddenIndex
 * holds that item's position. getCount subtracts one while it is set, and getItem shifts positions
 * at or past it up by one. Every read calls refreshItems before using the items list.
 * notifyDataSetChanged recomputes hiddenIndex, so it must be called after the menu changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvofen.speedcam.R;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    /**
     * -1 means no item is hidden.
     */
    public int hiddenIndex = -1;
    public final MenuListController menuView;

    public MenuItemAdapter(MenuListController controller) {
        this.menuView = controller;
        // Computed here so that getCount is correct before the first notifyDataSetChanged.
        syncHiddenIndex();
    }

    // Remembers the position of the expanded item, which is left out of the list
    public final void syncHiddenIndex() {
        MenuModel menu = this.menuView.menu;
        MenuEntry expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.refreshItems();
            ArrayList arrayList = menu.items;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                // Compared by identity; the first match wins.
                if (((MenuEntry) arrayList.get(i)) == expandedItem) {
                    this.hiddenIndex = i;
                    return;
                }
            }
        }
        this.hiddenIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuEntry getItem(int i) {
        MenuListController controller = this.menuView;
        MenuModel menu = controller.menu;
        menu.refreshItems();
        ArrayList arrayList = menu.items;
        controller.getClass();
        int hidden = this.hiddenIndex;
        // For example, with items a, b, c, d and hiddenIndex 2, positions 0, 1 and 2 map to a, b
        // and d.
        int position = (hidden < 0 || i < hidden) ? i : i + 1;
        return (MenuEntry) arrayList.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is just the position, so it changes when items move.
        return i;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // Recomputed before notifying so that observers read the new count.
        syncHiddenIndex();
        super.notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused as is; any view passed in must be a MenuEntryView for the
            // cast below.
            view = this.menuView.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuEntryView) view).bind(getItem(i));
        return view;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuListController controller = this.menuView;
        MenuModel menu = controller.menu;
        menu.refreshItems();
        int size = menu.items.size();
        controller.getClass();
        // One fewer than the menu holds whenever an expanded item is left out.
        return this.hiddenIndex < 0 ? size : size - 1;
    }
}
