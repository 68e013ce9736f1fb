package unnamed;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import braberex.MirrorPhotoEditor.R;

/**
 * Click listener for a filter item in the bottom strip.
 *
 * When a filter is selected:
 * - Clears the previous selection and moves the overlay to the top
 * - Leaves the padded mode if it is active
 * - Decodes the filter resource as the new source bitmap
 * - Applies the effect type that matches the position
 * - Creates and displays the composite bitmap
 * - Scrolls the thumbnail list to keep the selected item visible
 */
public class FilterItemClickListener implements View.OnClickListener {
    public final MirrorEditorFragment.ThreeDStyleAdapter owner;
    public final int position;

    public FilterItemClickListener(MirrorEditorFragment.ThreeDStyleAdapter owner, int position) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MirrorEditorFragment editor = owner.editor;
        // Filter and effect selections exclude each other: this clears the effect index, just as
        // ItemClickListener clears filterIndex.
        editor.selectedIndex = -1;

        // Move overlay to top of Z-order
        editor.effectContainer.removeView(editor.effectImageView);
        // Removing and re-adding appends the view as the last child, and the last child is drawn
        // above its siblings.
        editor.effectContainer.addView(editor.effectImageView);

        // Leave the padded mode and restore the normal blur icon
        if (editor.paddingApplied) {
            editor.paddingApplied = false;
            RelativeLayout container = editor.effectContainer;
            int padding = editor.borderPadding;
            container.setPadding(padding, padding, padding, padding);
            owner.editor.effectContainer.setBackgroundColor(Color.WHITE);
            owner.editor.blurIcon.setImageResource(R.drawable.ico_edit_blur_normal);
        }

        // Load the filter as the source bitmap
        Resources res = editor.getContext().getResources();
        // position indexes AppConfig.filterIcons, so it has to be below that array's length.
        editor.sourceBitmap = BitmapFactory.decodeResource(res, AppConfig.filterIcons[position]);
        editor.filterIndex  = position;

        // Apply the base effect type (alternates between 0 and 1 based on odd/even)
        if (position <= 19) {
            // For example, position 4 gives type 0 and position 7 gives type 1. Positions above 25
            // match no branch, so they call no applyEffect and keep the previous activeType.
            if (position % 2 == 0) {
                MirrorEditorFragment.applyEffect(editor, 0);
                editor.activeType = 0;
            } else {
                MirrorEditorFragment.applyEffect(editor, 1);
                editor.activeType = 1;
            }
        }

        // Special positions have explicit effect types
        if (position == 20 || position == 23) {
            // Positions 20 to 25 pair up three apart: 20 and 23 give 17, 21 and 24 give 14, and 22
            // and 25 give 15.
            MirrorEditorFragment.applyEffect(owner.editor, 17);
            owner.editor.activeType = 17;
        }
        if (position == 21 || position == 24) {
            MirrorEditorFragment.applyEffect(owner.editor, 14);
            owner.editor.activeType = 14;
        }
        if (position == 22 || position == 25) {
            MirrorEditorFragment.applyEffect(owner.editor, 15);
            owner.editor.activeType = 15;
        }

        // Show the overlay
        owner.editor.effectImageView.setVisibility(View.VISIBLE);
        owner.editor.effectImageView.bringToFront();

        // Generate the composite effect bitmap and show it
        editor.effectBitmap = MirrorEditorFragment.createEffectBitmap(
                editor, editor.sourceBitmap,
                editor.bitmapWidth, editor.bitmapHeight);
        editor.effectImageView.setImageBitmap(editor.effectBitmap);

        // Scroll the thumbnail list to keep selected item visible
        int first = owner.editor.layoutManager.findFirstVisibleItemPosition();
        int last  = owner.editor.layoutManager.findLastVisibleItemPosition();
        int sel   = owner.editor.filterIndex;
        // If the selection is one of the first two visible items, scroll one back so its neighbour
        // shows; position 0 has no neighbour before it. If it is one of the last two, scroll one
        // ahead. With items 3 to 8 visible, tapping 4 scrolls to 3, 7 scrolls to 8, and 8 scrolls
        // to 9.
        if (sel == first || sel == first + 1) {
            if (sel != 0) owner.editor.recyclerView.smoothScrollToPosition(sel - 1);
        } else if (sel == last || sel == last - 1) {
            owner.editor.recyclerView.smoothScrollToPosition(owner.editor.filterIndex + 1);
        }

        // Rebinds all items so they reflect the new filterIndex.
        owner.notifyDataSetChanged();
    }
}
