package unnamed;

import android.view.View;

/**
 * Click listener for each effect item in the bottom strip.
 *
 * When the user taps an effect thumbnail:
 * 1. Clears any filter selection (sets filterIndex = -1)
 * 2. Applies that effect and selects it
 * 3. Hides the effect overlay image view
 * 4. Scrolls the thumbnail list to keep the selected item visible
 * 5. Refreshes the adapter to update the selection highlight
 */
public class ItemClickListener implements View.OnClickListener {

    public final MirrorEditorFragment.HighlightAdapter owner;
    public final int position;

    public ItemClickListener(MirrorEditorFragment.HighlightAdapter owner, int position) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MirrorEditorFragment editor = owner.editor;
        editor.filterIndex = -1;   // Remove any filter selection

        // Apply the chosen effect
        MirrorEditorFragment.applyEffect(editor, position);
        // selectedIndex and activeType both take the raw adapter position, which is also the
        // effect type passed to applyEffect.
        editor.selectedIndex = position;
        editor.activeType    = position;

        // Hide the overlay
        editor.effectImageView.setVisibility(View.INVISIBLE);

        // Scroll the thumbnail strip to keep selected item visible
        int first = owner.editor.layoutManager.findFirstVisibleItemPosition();
        int last  = owner.editor.layoutManager.findLastVisibleItemPosition();
        int sel   = owner.editor.selectedIndex;

        // This is the same edge-scroll rule as for filter items: one back near the start except at
        // 0, and one ahead near the end.
        if (sel == first || sel == first + 1) {
            if (sel != 0) {
                owner.editor.recyclerView.smoothScrollToPosition(sel - 1);
            }
        } else if (sel == last || sel == last - 1) {
            owner.editor.recyclerView.smoothScrollToPosition(owner.editor.selectedIndex + 1);
        }

        owner.notifyDataSetChanged();
    }
}
