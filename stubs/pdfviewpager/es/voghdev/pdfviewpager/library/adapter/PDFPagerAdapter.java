// Stand-in for the pdfviewpager library, which no registry here serves: one page view per page
// of a PDF in the cache folder. Pages are drawn with the platform's PdfRenderer; where the
// platform has no PDF renderer (a JVM host), the pages are counted from the file's page objects
// and each shows its number.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private final File file;
    private PdfRenderer renderer;
    private int pageCount;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        this.file = new File(context.getCacheDir(), fileName);
        ParcelFileDescriptor input = null;
        try {
            input = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(input);
            pageCount = renderer.getPageCount();
        } catch (Throwable noRenderer) {
            renderer = null;
            pageCount = countPages(file);
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
    }

    /** Releases the renderer and the file it reads. */
    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    /** Counts the /Type /Page objects (not /Pages) of a PDF. */
    static int countPages(File pdf) {
        try {
            String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
            // Unlike PdfRenderer, this only counts text matches, so pages listed inside compressed
            // object streams are not seen and such a file counts 0.
            Matcher matcher = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            int pages = 0;
            while (matcher.find()) {
                pages++;
            }
            return pages;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (renderer != null) {
            PdfRenderer.Page pdfPage = renderer.openPage(position);
            Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth() * 2, pdfPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfPage.close();
            ImageView image = new ImageView(context);
            image.setImageBitmap(bitmap);
            page = image;
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(Color.WHITE);
            text.setText("Page " + (position + 1) + " / " + pageCount);
            page = text;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
