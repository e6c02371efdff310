/*
 * Runs the three tap actions of a sticker grid: previewing a sticker in a popup, saving a
 * watermarked PNG copy to the public Pictures folder, and saving then sharing that copy. The mode
 * fixed at construction picks the action. Grid cells use mode 2, and opening a preview wires save
 * (mode 0) and share (mode 1) listeners to the popup window's image. The preview state lives on
 * the StickerAdapter: popup position, anchor view, click count and interstitial ad are read and
 * updated there, so the adapter must be attached to its RecyclerView for the preview branch to
 * work.
 */
package app.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ui.ActionClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnomex.azstickers.R;

import java.io.File;
import java.io.FileOutputStream;

public final class StickerActionListener implements View.OnClickListener{
    public final StickerAdapter adapter;
    public final int position;
    /**
     * Holds an ImageView in modes 0 and 1 and a StickerViewHolder in mode 2; onClick casts it
     * according to the mode, so a mismatched pair throws ClassCastException.
     */
    public final Object target;
    /**
     * 0 saves, 1 saves and shares, and any other value opens or closes the preview popup.
     */
    public final int mode;

    public StickerActionListener(StickerAdapter adapter, ImageView target, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }
    /**
     * Constructor used by the grid cells; it fixes the mode at 2 so their clicks drive the
     * preview.
     */
    public StickerActionListener(StickerAdapter adapter, int position, StickerViewHolder target) {
        this.mode = 2;
        this.adapter = adapter;
        this.position = position;
        this.target = target;

    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                // Without storage write permission the request is sent with code 1 and nothing is
                // saved on this tap; the user has to tap again after granting it.
                if(ContextCompat.checkSelfPermission(adapter.rootView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions((Activity) adapter.rootView.getContext(),StickerAdapter.storagePermissions, 1  );
                }else {
                    ImageView iv = (ImageView) target;
                    // The bitmap comes from the view's drawing cache, so what gets saved is the
                    // image as displayed, at the view's size.
                    iv.buildDrawingCache();
                    Bitmap bmap = iv.getDrawingCache();
                    Canvas canvas = new Canvas(bmap);
                    canvas.drawBitmap(bmap, 0, 0, new Paint());
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setHinting(Paint.HINTING_ON);
                    paint.setAlpha(150);
                    paint.setTextSize(18);
                    // The text's right end sits at x=500 and its baseline at y=500, so the mark
                    // only appears where the bitmap reaches those coordinates.
                    paint.setTextAlign(Paint.Align.RIGHT);
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawText("Azerbaycan Stikerleri", 500, 500, paint);


                    FileOutputStream outStream = null;
                    try {
                        File filepath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES);
                        // Files go to Pictures/AzerbaycanStikerleri; mkdirs does nothing when the
                        // folder already exists.
                        File dir = new File(filepath + File.separator + "AzerbaycanStikerleri" + File.separator);
                        dir.mkdirs();
                        // Example: a sticker named cat.webp gives Azerbaycan_Stikerleri_cat here,
                        // and the file is written as Azerbaycan_Stikerleri_cat.png.
                        String fileName = ("Azerbaycan_Stikerleri_" + adapter.pack.stickers.get(position).name).replaceAll(".webp", "");
                        File outFile = new File(dir, fileName + ".png");
                        outStream = new FileOutputStream(outFile);
                        String path = Uri.parse("" + outFile).toString();
                        // The media scanner is asked to index the path so the picture shows up in
                        // gallery apps; the completion callback goes to ScanCompletedListener.
                        MediaScannerConnection.scanFile(adapter.rootView.getContext(), new String[]{path}, null, new ScanCompletedListener());

                    } catch (Exception e) {
                        Toast.makeText(adapter.rootView.getContext(), " 1 Xəta baş verdi :(", Toast.LENGTH_LONG).show();
                    }
                    try {
                        // The quality argument has no effect for PNG, which is lossless.
                        bmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        if (outStream != null) {
                            outStream.flush();
                            outStream.close();
                            // The success toast appears only after flush and close finish without
                            // an exception.
                            Toast.makeText(adapter.rootView.getContext(), "Yükləndi", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (outStream != null)
                            Toast.makeText(adapter.rootView.getContext(), " 1 Xəta baş verdi :(", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Share mode repeats the permission check and watermarking of mode 0, but any failure
            // while preparing or writing the file breaks out of the switch, so no share is
            // attempted.
            case 1:
                if(ContextCompat.checkSelfPermission(adapter.rootView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions((Activity) adapter.rootView.getContext(),StickerAdapter.storagePermissions, 1  );
                }else {
                    ImageView iv = (ImageView) target;
                    iv.buildDrawingCache();
                    Bitmap bmap = iv.getDrawingCache();
                    Canvas canvas = new Canvas(bmap);
                    canvas.drawBitmap(bmap, 0, 0, new Paint());
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setHinting(Paint.HINTING_ON);
                    paint.setAlpha(150);
                    paint.setTextSize(18);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawText("Azerbaycan Stikerleri", 500, 500, paint);
                    String fileName = null;

                    FileOutputStream outStream = null;
                    try {
                        File filepath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES);
                        File dir = new File(filepath + File.separator + "AzerbaycanStikerleri" + File.separator);
                        dir.mkdirs();
                        fileName = ("Azerbaycan_Stikerleri_" + adapter.pack.stickers.get(position).name).replaceAll(".webp", "");
                        File outFile = new File(dir, fileName + ".png");

                        // fileName is reused to hold the full path of the PNG, which the share
                        // block below turns back into a File.
                        fileName = Uri.parse("" + outFile).toString();
                        MediaScannerConnection.scanFile(adapter.rootView.getContext(), new String[]{fileName}, null, new ScanCompletedListener());
                        // Here the stream is opened after the scan request, and a failure while
                        // opening it also leaves the switch.
                        outStream = new FileOutputStream(outFile);

                    } catch (Exception e) {
                        Toast.makeText(adapter.rootView.getContext(), "2 Xəta baş verdi :(", Toast.LENGTH_LONG).show();
                        break;
                    }
                    try {
                        bmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        if (outStream != null) {
                            outStream.flush();
                            outStream.close();
                        }
                    } catch (Exception e) {
                        Toast.makeText(adapter.rootView.getContext(), "2 Xəta baş verdi :(", Toast.LENGTH_LONG).show();
                        break;
                    }
                    {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        Context context = adapter.rootView.getContext();
                        File sharedFile = new File(fileName);
                        // The authority must match the provider declared for the app; a file
                        // outside its configured paths throws out of onClick.
                        share.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(context, "com.example.azestickers.provider", sharedFile));
                        adapter.rootView.getContext().startActivity(Intent.createChooser(share, "Stikeri Paylaş"));
                        // This break leaves the switch; the one after the block is reached only
                        // when permission was missing.
                        break;
                    }

                }
                break;
            default:
                // Preview mode: a tap while the popup is visible only hides it, so repeated taps
                // toggle the preview.
                StickerViewHolder holder = (StickerViewHolder) target;
                View image = holder.image;
                if (adapter.popupImage != null && adapter.popupImage.getVisibility() == View.VISIBLE){
                    adapter.hidePopup();
                } else {
                    adapter.anchorView = image;
                    // When the adapter was given no popup view, nothing happens beyond recording
                    // the anchor.
                    SimpleDraweeView popup = adapter.popupImage;
                    if (popup != null)
                    {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adapter.recyclerView.getLayoutParams();
                        int parentLeft = marginLayoutParams.leftMargin;
                        int parentRight = marginLayoutParams.rightMargin;
                        int parentWidth = adapter.recyclerView.getWidth();
                        int parentHeight = adapter.recyclerView.getHeight();
                        // The holder is looked up again by position; it is null when that item is
                        // not laid out, for example after it was scrolled away, and then the popup
                        // is hidden instead.
                        holder = (StickerViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            adapter.hidePopup();
                            break;
                        } else{
                            adapter.anchorView = holder.itemView;
                            // The popup is centred on the item, then kept inside the grid. With
                            // the item at x=300, width 100 and no margins, anchorX is 350. A popup
                            // 200 wide gives popupX 250, and in a grid 400 wide its right edge
                            // would be at 450, so xOffset is 50 and popupX becomes 200. Clamping
                            // to 0 first keeps it off the left edge.
                            float anchorX = adapter.anchorView.getX() + parentLeft + adapter.anchorView.getWidth() / 2.0f;
                            float anchorY = adapter.anchorView.getY() + adapter.anchorView.getHeight() / 2.0f;
                            adapter.popupX = anchorX - popup.getWidth() / 2.0f;
                            adapter.popupY = anchorY - popup.getHeight() / 2.0f;
                            adapter.popupX = Math.max(adapter.popupX, 0);
                            adapter.popupY = Math.max(adapter.popupY, 0);
                            float xOffset = Math.max(((adapter.popupX + popup.getWidth()) - parentWidth - parentRight), 0);
                            // Vertical placement follows the same steps without margins and is
                            // bounded by the grid's height.
                            float yOffset = Math.max(((adapter.popupY + popup.getHeight()) - parentHeight), 0);
                            adapter.popupX -= xOffset;
                            adapter.popupY -= yOffset;
                            popup.setX(adapter.popupX);
                            popup.setY(adapter.popupY);
                        }
                        StickerPack pack = adapter.pack;
                        Uri packUri = StickerPackLoader.getStickerAssetUri(pack.identifier, pack.stickers.get(position).name);
                        {
                            // The preview loads the sticker's asset URI through a Fresco
                            // controller with animation autoplay on, so animated stickers play in
                            // the popup.
                            DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(packUri).setAutoPlayAnimations(true).build();
                            popup.setImageResource(adapter.placeholderRes);
                            popup.setController(controller);
                        }
                        // The cell's image is hidden and the grid dimmed to 20% opacity while the
                        // popup shows; hidePopup makes anchorView visible again and restores an
                        // alpha of 1.
                        image.setVisibility(View.INVISIBLE);
                        popup.setVisibility(View.VISIBLE);
                        adapter.recyclerView.setAlpha(0.2f);
                        popup.setOnClickListener(new ClickHandler(adapter, 2));

                        final View customView = LayoutInflater.from(adapter.rootView.getContext()).inflate(R.layout.sticker_popup,null);
                        // A second, full-screen popup window carries the action buttons over the
                        // preview.
                        final PopupWindow actionWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ImageView currentImage = customView.findViewById(R.id.sendToWhatsApp);
                        View save = customView.findViewById(R.id.save);
                        View addToWhatsApp = customView.findViewById(R.id.add_whatsapp);
                        View shareSticker = customView.findViewById(R.id.shareSticker);
                        String fileName = pack.stickers.get(position).name;
                        Uri imageUri  = StickerPackLoader.getStickerAssetUri(pack.identifier, fileName);
                        currentImage.setImageURI(imageUri);
                        // Save and share get listeners in modes 0 and 1 bound to this window's own
                        // image view, so that view's drawing cache is what gets watermarked and
                        // written.
                        save.setOnClickListener(new StickerActionListener(adapter, currentImage , position,0));
                        // The add button uses a separate listener class with code 4 and is handed
                        // this window.
                        addToWhatsApp.setOnClickListener(new ActionClickListener(adapter, actionWindow,4));
                        shareSticker.setOnClickListener(new StickerActionListener(adapter, currentImage , position, 1));

                        actionWindow.setOutsideTouchable(true);
                        actionWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                        // Each opened preview counts toward an ad. On the fifth the counter resets
                        // to 0 and, unless the ad-free flag in the myPref preferences is true, an
                        // interstitial load starts with the adapter's callback. The counter resets
                        // for ad-free users as well.
                        ++adapter.clickCount;
                        boolean isAdFree = adapter.rootView.getContext().getSharedPreferences("myPref", 0).getBoolean(this.adapter.adFreeKey, false);

                        if (adapter.clickCount >= 5)
                        {
                            adapter.clickCount = 0;
                            if (!isAdFree)
                                adapter.interstitialAd.loadAd(adapter.interstitialAd.buildLoadAdConfig().withAdListener(adapter.adListener).build());
                        }
                        return;
                    }
                }
                break;
        }
    }
}
