/*
 * Builds a mirror collage from one photo. onCreateView decodes the picture, makes its four flipped
 * copies, sizes a screen-wide square frame and shows mode 0. After that, applyEffect lays out the
 * panes for whichever mode the strip or the blur toggle picks, reading the shared padding, size
 * and photos fields. The strip under the frame switches between the mode adapter and the style
 * adapter, which highlight the item at selectedIndex or filterIndex. Text stickers pass to and
 * from Angle_EditActivity through AppConfig.text with request codes 11 (new) and 12 (edit), and
 * save draws the frame into a JPEG and hands its path to the share screen through
 * AppConstants.imagePath.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import braberex.MirrorPhotoEditor.Angle_Other.TouchImageView;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_EditActivity;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_ShareActivity;
import braberex.MirrorPhotoEditor.Angle_sticker.StickerView;
import braberex.MirrorPhotoEditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The mirror editor: the photo from the "picture" argument in the panes of a mirror mode, a 3D
 * style overlay, the blurred padded frame, text stickers, and saving the frame as a JPEG.
 */
public class MirrorEditorFragment extends Fragment implements View.OnClickListener, StickerView.OnStickerOperationListener {

    /**
     * Per mode: columns, rows, then for each cell, row by row, its pane (0 main, 1 first ... 8
     * eighth) and that pane's flip (0 none, 1 horizontal, 2 vertical, 3 both). A flipped pane
     * beside an unflipped one mirrors it across their shared edge.
     */
    public static final String[] MODES = {
            "1100", "1101", "210011", "211100", "120012", "121200", "1102", "1103", "210110",
            "31001120", "13001220", "31110021", "13120022", "31201100",
            "4100113021", "4111002130", "1400122032", "4100211031", "4121003110",
            "2200311223", "2231002312", "2212230031", "2223123100",
            "1412002230", "2213223100", "2200112233",
            "33132233410051637283", "33001120324352607180"};
    /**
     * Opaque ARGB colour both strips paint behind the chosen item; every other item gets light
     * grey.
     */
    public static final int SELECTED = 0xFF3F51B5;

    /**
     * Index into MODES of the layout now shown; the blur toggle re-applies it with the new
     * padding.
     */
    public int editMode;
    /**
     * Position the mode strip highlights; the strip labels items from 1, so index 0 shows as 1.
     */
    public int selectedIndex;
    /**
     * Position the style strip highlights; -1 matches no position, so no style is framed until one
     * is picked.
     */
    public int filterIndex = -1;
    public int activeType;
    /**
     * Inset on every side of effectContainer, set by applyEffect: viewWidth / 10 with the blur on,
     * else borderPadding.
     */
    public int padding;
    public int borderPadding;
    /**
     * Screen width in pixels; viewHeight copies it, so the frame is square.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * The area inside the padding, which the mode's cells divide between them.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public float offsetX;
    public float offsetY;
    public float[] imageMatrix = new float[9];
    /**
     * True while the blur mode is on; onClick flips it and applyEffect reads it to pick the
     * padding.
     */
    public boolean paddingApplied;
    public TouchImageView mainImageView;
    public TouchImageView firstView;
    public TouchImageView secondView;
    public TouchImageView thirdView;
    public TouchImageView fourthView;
    public TouchImageView fifthView;
    public TouchImageView sixthView;
    public TouchImageView seventhView;
    public TouchImageView eighthView;
    public RelativeLayout effectContainer;
    public ImageView effectImageView;
    public ImageView blurIcon;
    public View backgroundView;
    public View frame;
    public StickerView stickerView;
    public Bitmap sourceBitmap;
    public Bitmap effectBitmap;
    /** The photo as it is (0) and flipped horizontally (1), vertically (2) and both ways (3). */
    public Bitmap[] photos = new Bitmap[4];
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.angle_mirror_editor, container, false);
        // A failed decode gives null, handled next, so a missing or unreadable path closes the
        // screen instead of failing later.
        sourceBitmap = BitmapFactory.decodeFile(getArguments().getString("picture"));
        if (sourceBitmap == null) {
            Toast.makeText(getContext(), "Could not open the picture", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            // Returning early leaves the view fields unset and lays out no mode; the activity is
            // already finishing.
            return view;
        }
        // The index bits pick the flips: bit 0 mirrors left-right and bit 1 top-bottom, so 0 is
        // plain, 1 horizontal, 2 vertical and 3 both, matching the flip digit in MODES.
        for (int i = 0; i < 4; i++) {
            Matrix flip = new Matrix();
            flip.setScale(i % 2 == 1 ? -1 : 1, i >= 2 ? -1 : 1);
            // A scale of -1 only mirrors, so each copy keeps the source's width and height.
            photos[i] = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), flip, true);
        }
        frame = view.findViewById(R.id.frame);
        backgroundView = view.findViewById(R.id.backgroundView);
        effectContainer = view.findViewById(R.id.effectContainer);
        effectImageView = view.findViewById(R.id.effectImageView);
        blurIcon = view.findViewById(R.id.blurIcon);
        stickerView = view.findViewById(R.id.sticker_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        mainImageView = view.findViewById(R.id.mainImageView);
        firstView = view.findViewById(R.id.firstView);
        secondView = view.findViewById(R.id.secondView);
        thirdView = view.findViewById(R.id.thirdView);
        fourthView = view.findViewById(R.id.fourthView);
        fifthView = view.findViewById(R.id.fifthView);
        sixthView = view.findViewById(R.id.sixthView);
        seventhView = view.findViewById(R.id.seventhView);
        eighthView = view.findViewById(R.id.eighthView);

        // The frame is a square as wide as the screen.
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = viewWidth;
        frame.getLayoutParams().width = viewWidth;
        frame.getLayoutParams().height = viewHeight;
        // Border inset used while the blur is off: 4 dp turned into pixels, e.g. 12 at density 3.
        borderPadding = (int) (4 * getResources().getDisplayMetrics().density);
        mainImageView.zoomListener = new EditorZoomListener(this);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The mode strip is shown first, matching mode 0 applied below.
        recyclerView.setAdapter(new HighlightAdapter(this));
        // The blur icon is both a button here and the image onClick swaps between its pressed and
        // normal states.
        for (int id : new int[]{R.id.mirror_button, R.id.style_button, R.id.blurIcon, R.id.text_button, R.id.save_button}) {
            view.findViewById(id).setOnClickListener(this);
        }
        stickerView.setOnStickerOperationListener(this);
        // Shows mode 0, the main pane alone and unflipped; this must come after all views are
        // found, since applyEffect reads them all.
        applyEffect(this, 0);
        return view;
    }

    /**
     * Makes type the edit mode and lays out its panes in equal cells inside the frame's padding,
     * the wider padding (a tenth of the frame) while the blur is on.
     */
    public static void applyEffect(MirrorEditorFragment editor, int type) {
        editor.editMode = type;
        // Padding comes from the current blur state, so the toggle only has to flip paddingApplied
        // and call this again.
        editor.padding = editor.paddingApplied ? editor.viewWidth / 10 : editor.borderPadding;
        editor.effectContainer.setPadding(editor.padding, editor.padding, editor.padding, editor.padding);
        // Worked case, width 1080 with the blur on: padding is 108, so the panes share an 864 by
        // 864 area.
        editor.bitmapWidth = editor.viewWidth - 2 * editor.padding;
        editor.bitmapHeight = editor.viewHeight - 2 * editor.padding;
        String mode = MODES[type];
        // Digits are read as char minus '0', so every count and index in MODES is a single digit.
        int columns = mode.charAt(0) - '0';
        // Integer division: leftover pixels stay empty at the right and bottom, e.g. a width of
        // 1000 over 3 columns gives cells of 333 and leaves 1.
        int width = editor.bitmapWidth / columns;
        int height = editor.bitmapHeight / (mode.charAt(1) - '0');
        // Array order is the pane digit: index 0 is main, 1 is first, and so on up to 8 for
        // eighth.
        TouchImageView[] panes = {editor.mainImageView, editor.firstView, editor.secondView, editor.thirdView,
                editor.fourthView, editor.fifthView, editor.sixthView, editor.seventhView, editor.eighthView};
        // Hiding every pane first clears the panes a previous mode used but this one does not.
        for (TouchImageView pane : panes) {
            pane.setVisibility(View.GONE);
        }
        // Each cell takes two characters after the column and row digits, so a string of length 2
        // + 2n has n cells.
        for (int cell = 0; 2 + 2 * cell < mode.length(); cell++) {
            TouchImageView pane = panes[mode.charAt(2 + 2 * cell) - '0'];
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            // Cells fill row by row. For "210011" with width 432, cell 0 sits at left 0 and cell 1
            // at left 432, both at top 0, and the second pane shows photos[1], the left one
            // mirrored across their shared edge.
            params.leftMargin = cell % columns * width;
            params.topMargin = cell / columns * height;
            // Each cell needs its own pane: a pane named twice in one mode would keep only its
            // last cell's size and place.
            pane.setLayoutParams(params);
            // The flip digit picks which of the four photos the pane shows.
            pane.setImageBitmap(editor.photos[mode.charAt(3 + 2 * cell) - '0']);
            pane.setVisibility(View.VISIBLE);
        }
    }

    /** The style's picture stretched over the panes' area. */
    public static Bitmap createEffectBitmap(MirrorEditorFragment editor, Bitmap style, int width, int height) {
        // Scales the style to exactly width by height with filtering, so the result's aspect ratio
        // follows the target, not the style.
        return Bitmap.createScaledBitmap(style, width, height, true);
    }

    /** A box blur of radius 3, run three times each way, which comes close to a Gaussian blur. */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are read row by row into one ARGB int array with stride w, so pixel (x, y) sits
        // at y * w + x.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Rows: each of the h lines is w long, with neighbours 1 apart and lines w apart.
            boxBlur(pixels, w, h, 1, w);
            boxBlur(pixels, h, w, w, 1);
        }
        // The result is a new ARGB_8888 bitmap; the input bitmap is left as it was.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Blurs lines of length pixels, step apart within a line, lineStep apart line to line. */
    public static void boxBlur(int[] pixels, int length, int lines, int step, int lineStep) {
        // Each line is copied before it is written back, so every average in a pass reads values
        // from before that pass.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window spans i - 3 to i + 3, clipped to the line, so n is 7 inside but 4 at
                // either end: at i = 0 only 0..3 are summed.
                for (int k = Math.max(0, i - 3); k <= Math.min(length - 1, i + 3); k++, n++) {
                    // The unsigned shift keeps alpha in 0 to 255; a signed shift would make opaque
                    // pixels negative.
                    a += line[k] >>> 24;
                    r += line[k] >> 16 & 255;
                    g += line[k] >> 8 & 255;
                    b += line[k] & 255;
                }
                // Each channel is averaged with integer division, rounding down, and packed back;
                // e.g. a red of 255 among six zeros gives 36.
                pixels[l * lineStep + i * step] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
    }

    /** A quarter of the size each way, so the blur costs less and spreads wider when shown. */
    public static Bitmap getScaledBitmap(MirrorEditorFragment editor, Bitmap bitmap) {
        // Worked size: 1080 by 720 gives 270 by 180. Math.max keeps a side of 1 to 3 pixels at 1
        // rather than 0, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mirror_button:
                // A new adapter on each tap rebinds the strip from the current selectedIndex.
                recyclerView.setAdapter(new HighlightAdapter(this));
                break;
            case R.id.style_button:
                recyclerView.setAdapter(new ThreeDStyleAdapter(this));
                break;
            case R.id.blurIcon:
                // The padded mode shows the photo blurred around the panes, through a clear frame.
                paddingApplied = !paddingApplied;
                if (paddingApplied) {
                    effectContainer.setBackgroundColor(Color.TRANSPARENT);
                    blurIcon.setImageResource(R.drawable.ico_edit_blur_pressed);
                    // sourceBitmap is pointed at the unflipped copy before EditorHolder is posted.
                    sourceBitmap = photos[0];
                    new EditorHolder(this).post();
                } else {
                    effectContainer.setBackgroundColor(Color.WHITE);
                    blurIcon.setImageResource(R.drawable.ico_edit_blur_normal);
                }
                // Re-lays the current mode with the padding the toggle just chose, whether the
                // blur went on or off.
                applyEffect(this, editMode);
                break;
            case R.id.text_button:
                // Cleared because onActivityResult reads it back; a result that leaves it empty
                // adds no sticker.
                AppConfig.text = "";
                // Code 11 tells onActivityResult to add a new sticker; code 12 edits the current
                // one.
                startActivityForResult(new Intent(getContext(), Angle_EditActivity.class), 11);
                break;
            case R.id.save_button:
                save();
                break;
        }
    }

    /**
     * Writes the frame as <external storage>/<app_name>/yyyyMMdd_HHmmss.jpg, the folder and names
     * the album lists, and opens the share screen on it.
     */
    public void save() {
        // The picture carries the stickers without the current one's corner icons.
        stickerView.currentSticker = null;
        // Sized to the frame, a screen-wide square once laid out; a frame of width or height 0
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the frame's whole view tree (panes, padding background and stickers) into the
        // bitmap.
        frame.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // Creates the folder and any missing parents; if it still cannot be made, opening the
        // stream throws and the catch below reports it.
        folder.mkdirs();
        // The name has second precision, e.g. 20240102_093005.jpg, so two saves in the same second
        // use one name and the later one replaces the earlier.
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
        // Try-with-resources closes the stream on both paths; quality 100 is the highest JPEG
        // setting.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(getContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
            // On failure no path is stored and the share screen does not open.
            return;
        }
        // The share screen reads the picture path from this shared field, so it is set before the
        // screen starts.
        AppConstants.imagePath = file.getAbsolutePath();
        startActivity(new Intent(getContext(), Angle_ShareActivity.class));
    }

    @Override
    public void onStickerTouchFinished(Sticker sticker) {
        // Only text stickers open the editor. Their current text is placed in AppConfig.text
        // first, and code 12 routes the answer back to the current sticker.
        if (sticker instanceof TextSticker) {
            AppConfig.text = ((TextSticker) sticker).getText();
            startActivityForResult(new Intent(getContext(), Angle_EditActivity.class), 12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty text makes no layout for TextSticker.draw, so it changes nothing on the frame.
        if (resultCode != Activity.RESULT_OK || AppConfig.text == null || AppConfig.text.isEmpty()) {
            return;
        }
        if (requestCode == 11) {
            TextSticker sticker = new TextSticker(getContext());
            sticker.setText(AppConfig.text);
            // Narrower than the view by an icon, so the icons on its top corners lie whole inside it.
            sticker.setWidth(stickerView.getWidth() - (int) Math.ceil(2 * stickerView.iconRadius));
            // Worked case, a view 1080 wide with iconRadius 30: the sticker box is 1020 by 360.
            sticker.setHeight(stickerView.getWidth() / 3);
            sticker.setDrawable(sticker.getDrawable());
            sticker.fitText();
            sticker.setAlpha(255);
            stickerView.addSticker(sticker);
        } else if (requestCode == 12 && stickerView.getCurrentSticker() instanceof TextSticker) {
            ((TextSticker) stickerView.getCurrentSticker()).setText(AppConfig.text).fitText();
            // The text changed in place, so the view is asked to redraw.
            stickerView.invalidate();
        }
    }

    /** A square strip item with a small gap to its neighbours. */
    public static RecyclerView.ViewHolder stripItem(View item) {
        // A 56 dp square, e.g. 168 pixels at density 3; the margins are raw pixels, leaving a
        // 4-pixel gap between neighbours.
        int size = (int) (56 * item.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(2, 2, 2, 2);
        item.setLayoutParams(params);
        // The body is empty because RecyclerView.ViewHolder is abstract; the anonymous subclass
        // only holds the item.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    /** The mirror-mode strip, numbered from 1, the selected mode highlighted. */
    public static class HighlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MirrorEditorFragment editor;

        public HighlightAdapter(MirrorEditorFragment editor) {
            this.editor = editor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setGravity(Gravity.CENTER);
            return stripItem(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            // The highlight is read at bind time, so a changed selectedIndex shows only after the
            // strip rebinds, as it does when the mode button sets a new adapter.
            boolean selected = position == editor.selectedIndex;
            item.setText(String.valueOf(position + 1));
            item.setTextColor(selected ? Color.WHITE : Color.BLACK);
            item.setBackgroundColor(selected ? SELECTED : Color.LTGRAY);
            // A new listener is made on every bind, since a recycled view may now stand for
            // another position.
            item.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // One item per mode: 28, labelled 1 to 28.
            return MODES.length;
        }
    }

    /** The 3D style strip over AppConfig.filterIcons, the selected style framed. */
    public static class ThreeDStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MirrorEditorFragment editor;

        public ThreeDStyleAdapter(MirrorEditorFragment editor) {
            this.editor = editor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView item = new ImageView(parent.getContext());
            item.setPadding(6, 6, 6, 6);
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            return stripItem(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView item = (ImageView) holder.itemView;
            // filterIcons gives both the item count and each icon, so the two always match.
            item.setImageResource(AppConfig.filterIcons[position]);
            item.setBackgroundColor(position == editor.filterIndex ? SELECTED : Color.LTGRAY);
            item.setOnClickListener(new FilterItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return AppConfig.filterIcons.length;
        }
    }
}
