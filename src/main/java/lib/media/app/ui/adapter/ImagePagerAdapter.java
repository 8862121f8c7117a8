/*
 * Builds each viewer page on demand. instantiateItem reads the encrypted file at the page's
 * position, decrypts it into memory, decodes it into a bitmap and wires the tap to the
 * PageListener. Because the adapter keeps its own copy, its count and positions stay fixed even
 * after a viewer action removes items from AppConfig.previewList.
 */
package lib.media.app.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dralatro.loc.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import lib.crypto.core.cipher.stream.util.StreamCipher;
import lib.media.app.ui.model.MediaItem;

/*
 * One page per hidden image, decrypted when the page is made. It pages through its own copy of
 * the list, so the viewer's actions can drop items from AppConfig.previewList while it is shown.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /* Told when a page is tapped. */
    public interface PageListener {
        void onPageClick(int position);
    }

    public Context context;
    public ArrayList<MediaItem> items;
    public PageListener pageListener;

    public ImagePagerAdapter(Context context, ArrayList<MediaItem> items, PageListener pageListener) {
        this.context = context;
        // This makes a shallow copy: the list is new, but the MediaItem objects are shared.
        this.items = new ArrayList<>(items);
        this.pageListener = pageListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, which is why destroyItem can cast object
        // back to a View.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_image_page, container, false);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try {
            // Decrypts the whole file into a byte array before decoding, because BitmapFactory
            // needs the complete image.
            StreamCipher.decrypt("SCiuLxVavfdaFa4I", "q1bRoTJqWgIC2dK1", new FileInputStream(items.get(position).path), plain);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(plain.toByteArray(), 0, plain.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reports the position captured when the page was made, which is an index into
                // this adapter's copy of the list.
                pageListener.onPageClick(position);
            }
        });
        // PagerAdapter requires instantiateItem to add its view to the container itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
