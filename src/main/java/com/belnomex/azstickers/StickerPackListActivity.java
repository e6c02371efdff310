/*
 * Lists the packs, received as a parcelled ArrayList extra, in a vertical RecyclerView. The same
 * list object goes to the adapter and, on every onResume, is copied into an array for a new
 * StickerTask, so the task works on the same pack instances the rows show. onPause cancels any
 * running task. A GridLayoutListener is registered as a global layout listener on the list.
 */
package com.belnomex.azstickers;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.GridLayoutListener;
import app.listeners.StickerPack;
import app.listeners.StickerPackActivityBase;
import app.listeners.StickerPackAdapter;
import app.listeners.StickerTask;

/**
 * One row per pack; the added flags are checked again on every resume.
 */
public class StickerPackListActivity extends StickerPackActivityBase {
    public StickerPackAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ArrayList<StickerPack> stickerPackList;
    public StickerTask whiteListCheckTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        recyclerView = findViewById(R.id.sticker_pack_list);
        // The extra must be present: both the adapter's item count and onResume dereference this
        // list.
        stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        // The adapter counts its items with no null check, so they are set before it is attached.
        adapter = new StickerPackAdapter();
        adapter.items = stickerPackList;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        whiteListCheckTask = new StickerTask(this);
        // toArray copies references, not packs, so any flag the task sets on a pack is also seen
        // through the adapter's items.
        whiteListCheckTask.execute((Object[]) stickerPackList.toArray(new StickerPack[0]));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (whiteListCheckTask != null && !whiteListCheckTask.isCancelled()) {
            whiteListCheckTask.cancel(true);
        }
    }
}
