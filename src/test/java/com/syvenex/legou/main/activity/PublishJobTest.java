/*
 * Covers publishing a post with text and picked images. pick taps the grid's last cell, which acts
 * as the add button, and writes a small PNG into the cache directory. It then checks that an image
 * chooser was started and feeds the file's URI back as the result. The test first submits an empty
 * post, then picks two images, deletes the first through its revealed delete icon, and publishes
 * text with the remaining one. Finally it checks the record the backend stored.
 */
package com.syvenex.legou.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class PublishJobTest extends AppTest {

    static void pick(PublishActivity pub, RecyclerView grid, String name) throws Exception {
        // The add cell is taken to be the last child, whatever the number of images already
        // picked.
        click(grid.getChildAt(grid.getChildCount() - 1));
        File file = new File(pub.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap compressed as PNG gives the screen a real decodable file, which the
            // BitmapDrawable check below relies on.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chooser = shadowOf(pub).getNextStartedActivityForResult().intent;
        // The started intent is a chooser wrapping the actual request, so the requested type is
        // read from its EXTRA_INTENT.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The result is delivered against the same intent that was started, so it reaches that
        // pending request.
        shadowOf(pub).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    @Test
    public void publishTextWithPickedImages() throws Exception {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        click(main.tabViews[1]);
        click(main.findViewById(R.id.tv_publish));
        PublishActivity pub = next(main, PublishActivity.class);
        RecyclerView grid = pub.findViewById(R.id.recycler_view);
        click(pub.findViewById(R.id.btn_submit));
        assertEquals("请输入内容或添加图片", lastToast());
        // A refused empty submit must leave the screen open.
        assertFalse(pub.isFinishing());

        pick(pub, grid, "a.png");
        pick(pub, grid, "b.png");
        // Two images plus the add cell give three children.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(((ImageView) grid.getChildAt(i).findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable);
        View delete = grid.getChildAt(0).findViewById(R.id.iv_delete);
        assertEquals(View.GONE, delete.getVisibility());
        // Tapping an image cell reveals its delete icon, while the add cell's icon stays hidden.
        click(grid.getChildAt(0));
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.iv_delete).getVisibility());
        click(delete);
        // Deleting the first image leaves b.png and the add cell, so 3 children become 2.
        assertEquals(2, grid.getChildCount());

        type(pub, R.id.edit_content, "周末去爬山");
        click(pub.findViewById(R.id.btn_submit));
        assertEquals("发布成功", lastToast());
        assertTrue(pub.isFinishing());
        JSONObject news = Backend.table("news").getJSONObject(0);
        assertEquals("周末去爬山", news.getString("content"));
        assertEquals(1, news.getJSONArray("images").size());
        // Only b.png remains, and its stored path is matched by its ending file name.
        assertTrue(news.getJSONArray("images").getString(0).endsWith("b.png"));
    }
}
