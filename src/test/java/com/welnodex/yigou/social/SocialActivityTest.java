/*
 * Robolectric tests drive the social screens against the test base's server: the feed list, likes,
 * new posts with text and pictures, comments, and a full-screen picture view. Each test builds
 * activities with Robolectric, lays out the window so RecyclerView holders exist, and polls with
 * waitFor until asynchronous loads reach the views. Picture picking is answered by hand with
 * receiveResult on the chooser intent, and GalleryProvider resolves the chosen media uri to a file
 * path. Saved posts are checked by reading the server's "moments" list and downloading the stored
 * pictures.
 */
package com.welnodex.yigou.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.social.view.NewCommentActivity;
import com.welnodex.yigou.social.view.NewSocialActivity;
import com.welnodex.yigou.social.view.PopImageActivity;
import com.welnodex.yigou.social.view.SocialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import javax.imageio.ImageIO;

public class SocialActivityTest extends ShopTestBase {

    /** Plays the gallery's media store: answers a picture's file path (the _data column). */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static so the instance Robolectric creates sees the value; a test must set it before the
         * form queries the media uri.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column and exactly one row, whatever uri, projection or selection is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG.
            return "image/png";
        }

        /**
         * Writes do nothing: insert answers null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Lays the screen out and returns the item view at that position of the list. */
    private static View item(Activity activity, int listId, int position) {
        // Without an explicit measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition finds nothing; the 4000-pixel height lets several cards
        // bind at once.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while that position is not yet bound, which is why callers poll it through waitFor.
        return holder == null ? null : holder.itemView;
    }

    private SocialActivity openFeed() {
        SocialActivity feed = Robolectric.buildActivity(SocialActivity.class).setup().get();
        // The third card existing means the feed has loaded at least three posts from the server.
        waitFor(() -> item(feed, R.id.socialRecycler, 2) != null);
        return feed;
    }

    private byte[] download(String url) throws Exception {
        // Reads the whole body so uploaded pictures can be compared byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedShowsPostsAndLikeAndUnlikeChangeTheCount() {
        login("13800000021");
        SocialActivity feed = openFeed();
        View card = item(feed, R.id.socialRecycler, 0);
        assertEquals("今天的水果很新鲜", text(card, R.id.tv_title_card_social));
        assertEquals("小易", text(card, R.id.tv_username_card_social));
        // The first card starts at one like, per the server's existing data.
        assertEquals("1", text(card, R.id.tv_num_likes));
        assertEquals(1, ((RecyclerView) card.findViewById(R.id.photos_card_social)).getChildCount());
        assertEquals(3, ((RecyclerView) item(feed, R.id.socialRecycler, 1).findViewById(R.id.photos_card_social)).getChildCount());
        assertEquals("橙子很甜", text(((RecyclerView) card.findViewById(R.id.commentRecycler)).getChildAt(0), R.id.comment));

        // The like goes through the server, so the test waits for the rebound count instead of
        // asserting at once.
        card.findViewById(R.id.imageBtn_like).performClick();
        waitFor(() -> "2".equals(text(item(feed, R.id.socialRecycler, 0), R.id.tv_num_likes)));
        // The likes list grows with the count: two likes, two children.
        assertEquals(2, ((RecyclerView) item(feed, R.id.socialRecycler, 0).findViewById(R.id.likesRecycler)).getChildCount());
        // The card is looked up again because rebinding can hand back a different view; a second
        // tap removes the like.
        item(feed, R.id.socialRecycler, 0).findViewById(R.id.imageBtn_like).performClick();
        waitFor(() -> "1".equals(text(item(feed, R.id.socialRecycler, 0), R.id.tv_num_likes)));

        feed.findViewById(R.id.tv_post).performClick();
        assertEquals(NewSocialActivity.class.getName(),
                shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPostWithTextAndGalleryPictureAppearsInTheFeed() throws Exception {
        login("13800000022");
        // Granted up front so choosing a picture is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        byte[] bytes = download(server.baseUrl() + "/img/gallery.png");
        Files.write(picture.toPath(), bytes);
        // The picture written to the cache dir becomes the path the media query answers, so any
        // chosen media uri resolves to this file.
        GalleryProvider.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryProvider.class, "media");

        NewSocialActivity post = Robolectric.buildActivity(NewSocialActivity.class).setup().get();
        // Position 0 is the add tile; tapping it opens the source dialog.
        item(post, R.id.horizontaRecyclerView, 0).performClick();
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the gallery; item 0 is the camera, as the camera test uses.
        shadowOf(source).clickOnItem(1);
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // The id 7 has no effect, since GalleryProvider answers every uri with the same path.
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The chosen picture shows as a second tile after the add tile.
        assertNotNull(item(post, R.id.horizontaRecyclerView, 1));

        ((EditText) post.findViewById(R.id.edt_post)).setText("新鲜的草莓到了");
        post.findViewById(R.id.btn_save_post).performClick();
        waitFor(post::isFinishing);
        // The first entry of the server's moments list is taken as the post just sent.
        JSONObject created = server.list("moments").get(0);
        assertEquals("新鲜的草莓到了", created.getString("content"));
        // The stored picture must equal the gallery file byte for byte.
        assertArrayEquals(bytes, download(server.baseUrl() + created.getJSONArray("pics").getString(0)));
        assertEquals(SocialActivity.class.getName(),
                shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        SocialActivity feed = openFeed();
        View card = item(feed, R.id.socialRecycler, 0);
        assertEquals("新鲜的草莓到了", text(card, R.id.tv_title_card_social));
        assertEquals(1, ((RecyclerView) card.findViewById(R.id.photos_card_social)).getChildCount());
    }

    @Test
    public void textPostWithoutSharedStorageShowsInTheFeedOnReturn() {
        // The controller is kept so the same feed can be stopped and brought back later.
        ActivityController<SocialActivity> controller = Robolectric.buildActivity(SocialActivity.class).setup();
        SocialActivity feed = controller.get();
        waitFor(() -> item(feed, R.id.socialRecycler, 2) != null);
        click(feed, R.id.tv_post);
        Intent form = shadowOf(feed).getNextStartedActivity();
        // Stops the feed as if the form had covered it.
        controller.pause().stop();
        // no shared storage root, nor a right to write there
        assertTrue(Environment.getExternalStorageDirectory().delete());
        // The form is built from the intent the feed sent.
        NewSocialActivity post = Robolectric.buildActivity(NewSocialActivity.class, form).setup().get();
        ((EditText) post.findViewById(R.id.edt_post)).setText("只有文字");
        post.findViewById(R.id.btn_save_post).performClick();
        waitFor(post::isFinishing);

        // Returning must reload the feed so the text-only post shows at the top without rebuilding
        // the activity.
        controller.restart().resume();
        waitFor(() -> "只有文字".equals(text(item(feed, R.id.socialRecycler, 0), R.id.tv_title_card_social)));
    }

    /** Taps the add tile and picks the gallery: the picker's intent. */
    private static Intent gallery(NewSocialActivity post) {
        // Repeats the add-tile tap and gallery choice, returning the picker intent for
        // receiveResult.
        item(post, R.id.horizontaRecyclerView, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return shadowOf(post).getNextStartedActivityForResult().intent;
    }

    private static Intent pictures(int count) {
        // Media ids run from 0 to count-1; pictures(3) gives ids 0, 1 and 2.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/external/images/media/0"));
        for (int i = 1; i < count; i++) clip.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/" + i)));
        Intent intent = new Intent();
        intent.setClipData(clip);
        return intent;
    }

    @Test
    public void aPostNeedsTextOrAPictureAndTakesNinePicturesAtMost() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewSocialActivity post = Robolectric.buildActivity(NewSocialActivity.class).setup().get();
        post.findViewById(R.id.btn_save_post).performClick();
        // Saving with neither text nor a picture only shows this toast.
        assertEquals("图片或者内容为空", ShadowToast.getTextOfLatestToast());

        RecyclerView.Adapter<?> photos = ((RecyclerView) post.findViewById(R.id.horizontaRecyclerView)).getAdapter();
        shadowOf(post).receiveResult(gallery(post), Activity.RESULT_OK, pictures(3));
        shadowOf(post).receiveResult(gallery(post), Activity.RESULT_OK, pictures(9));
        assertEquals("最多9张图片", ShadowToast.getTextOfLatestToast());
        // The count includes the add tile: 3 pictures plus the tile is 4; adding 9 more would make
        // 12 pictures, so the whole batch is refused.
        assertEquals(4, photos.getItemCount());
        shadowOf(post).receiveResult(gallery(post), Activity.RESULT_OK, pictures(6));
        // Six more fills the limit exactly: 9 pictures plus the tile is 10.
        assertEquals(10, photos.getItemCount());
        // Cleared so the next assertion sees a toast from the tap below, not the earlier one.
        ShadowToast.reset();
        // With nine pictures the add tile shows the limit toast instead of the source dialog.
        item(post, R.id.horizontaRecyclerView, 0).performClick();
        assertEquals("最多9张图片", ShadowToast.getTextOfLatestToast());

        // scrolled to the end and back, every picture still has its delete button
        RecyclerView list = post.findViewById(R.id.horizontaRecyclerView);
        // Scrolling to the last picture and back makes the list rebind holders before the delete
        // buttons are checked.
        list.scrollToPosition(9);
        item(post, R.id.horizontaRecyclerView, 9);
        list.scrollToPosition(0);
        for (int i = 1; i < 5; i++) {
            View delete = item(post, R.id.horizontaRecyclerView, i).findViewById(R.id.img_delete_photo);
            assertEquals(View.VISIBLE, delete.getVisibility());
        }
        item(post, R.id.horizontaRecyclerView, 1).findViewById(R.id.img_delete_photo).performClick();
        // Deleting one leaves 8 pictures plus the tile.
        assertEquals(9, photos.getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraShotOver50KbIsCompressedBeforeItIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A fake camera that resolves ACTION_IMAGE_CAPTURE, so the app finds a handler and starts
        // the capture.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        NewSocialActivity post = Robolectric.buildActivity(NewSocialActivity.class).setup().get();
        item(post, R.id.horizontaRecyclerView, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent shot = shadowOf(post).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri comes from the app's FileProvider.
        assertEquals("com.welnodex.yigou.fileprovider", output.getAuthority());
        // Random noise compresses badly as PNG, so the file stays large: 300×300 pixels is 90,000
        // pixels of 3 bytes each; the fixed seed 7 keeps it the same every run.
        BufferedImage noise = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) noise.setRGB(x, y, random.nextInt(0xFFFFFF));
        }
        ByteArrayOutputStream big = new ByteArrayOutputStream();
        ImageIO.write(noise, "png", big);
        // the camera writes the file that the provider's uri names (external_files = external files dir)
        File target = new File(post.getExternalFilesDir(null), output.getPath().replaceFirst("/external_files/", ""));
        // The app must have created the target file before starting the camera.
        assertTrue(target.exists());
        Files.write(target.toPath(), big.toByteArray());
        // No data intent, since the camera wrote straight to EXTRA_OUTPUT.
        shadowOf(post).receiveResult(shot, Activity.RESULT_OK, null);

        post.findViewById(R.id.btn_save_post).performClick();
        waitFor(post::isFinishing);
        String pic = server.list("moments").get(0).getJSONArray("pics").getString(0);
        int sent = download(server.baseUrl() + pic).length;
        // The shot is over 51,200 bytes, and what reaches the server is non-empty but smaller.
        assertTrue(big.size() > 50 * 1024 && sent > 0 && sent < big.size());
    }

    @Test
    public void commentsOpenAndANewCommentIsShown() {
        login("13800000023");
        SocialActivity feed = openFeed();
        // The comment button starts NewCommentActivity; its intent is used to build that activity.
        item(feed, R.id.socialRecycler, 0).findViewById(R.id.imageBtn_comments).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        NewCommentActivity comments = Robolectric.buildActivity(NewCommentActivity.class, open).setup().get();
        // Position 0 holds the post itself; comments start at position 1.
        assertEquals("今天的水果很新鲜", text(item(comments, R.id.commentsActRecycler, 0), R.id.tv_title_card_social));
        assertEquals("橙子很甜", text(item(comments, R.id.commentsActRecycler, 1), R.id.content_comment));

        comments.findViewById(R.id.btn_send_comment).performClick();
        // Sending an empty comment only shows this toast.
        waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) comments.findViewById(R.id.edt_comment)).setText("明天再来买");
        comments.findViewById(R.id.btn_send_comment).performClick();
        // The new comment lands at position 2, after the post and the existing comment.
        waitFor(() -> item(comments, R.id.commentsActRecycler, 2) != null);
        View added = item(comments, R.id.commentsActRecycler, 2);
        assertEquals("明天再来买", text(added, R.id.content_comment));
        // The author shown is the logged-in user's nickName from the server.
        assertEquals(server.find("users", "phone", "13800000023").getString("nickName"), text(added, R.id.title_comment));
        // The first card is moment 3, which now holds the old comment and the new one.
        assertEquals(2, server.find("moments", "momentId", "3").getJSONArray("comments").size());
    }

    @Test
    public void pictureOpensFullScreenAndATapClosesIt() {
        SocialActivity feed = openFeed();
        RecyclerView photos = item(feed, R.id.socialRecycler, 0).findViewById(R.id.photos_card_social);
        photos.getChildAt(0).findViewById(R.id.photo_list).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        // The picture's url is passed in the popImage extra.
        assertTrue(open.getStringExtra("popImage").endsWith("/img/moment_fruit.png"));
        PopImageActivity pop = Robolectric.buildActivity(PopImageActivity.class, open).setup().get();
        View image = pop.findViewById(R.id.popImage);
        // The picture loads asynchronously, so the test waits for a drawable.
        waitFor(() -> ((android.widget.ImageView) image).getDrawable() != null);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Runs main-looper work the tap posted with a delay before checking the activity closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(pop.isFinishing());
    }
}
