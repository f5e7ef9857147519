/*
 * Supplies one image cell per MoreAppInfo entry in items, reusing inflated cells through a
 * ViewHolder kept as each cell's tag. An entry titled more shows a built-in drawable. At positions
 * 0 and 1, icons/<title>.png is loaded from the assets. At later positions, a PNG named after the
 * title is decoded from a folder on external storage, or from a path under the cache directory
 * when external storage is not mounted. A missing or unreadable file leaves the cell with a null
 * bitmap.
 */
package com.pelmebex.languageselector;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmebex.learnitalian.R;
import com.pelmebex.util.MoreAppInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public final class LanguageSelectorAdapter extends BaseAdapter {
    String positionLabel = "POSITION : ";
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Raw list whose elements getView casts to MoreAppInfo, so it must hold only that type.
     */
    private ArrayList items;
    float iconSize;
    public LanguageSelectorAdapter(Context context,ArrayList items,float iconSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.iconSize = iconSize;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
     }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id matches the same entry only while items keeps its
        // order.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell is inflated and its ImageView looked up once; a recycled cell returns the
        // stored holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.language_selector_item,null);
            holder = new ViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.gridviewitem);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        String label = ((MoreAppInfo)items.get(position)).title;
        if(label.equals("more"))
            holder.imageView.setBackgroundResource(R.drawable.more);
        else
        {
            Bitmap result;
            if(position == 0 || position == 1)//only the first 2 images are loaded from assets
            {
                try {
                    AssetManager am = context.getAssets();
                    InputStream is = am.open("icons/" + label + ".png");
                    result = BitmapFactory.decodeStream(is);
                    is.close();
                }
                catch(Exception e){
                    // On any asset failure the bitmap is null, and the cell shows no image.
                    result = null;
                    e.printStackTrace();
                }
            }
            else
            {
                File imgFile;
                // When external storage is not mounted, the same relative path is tried under the
                // app's cache directory.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    imgFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.pelmebex.alphabetwriting/Icon/" + label + ".png");
                }
                else {
                    imgFile = new  File(context.getCacheDir()+ "/Android/data/com.pelmebex.alphabetwriting" + "/Icon/" + label + ".png");
                }
                // decodeFile returns null when the file is absent or cannot be decoded, so no
                // exception reaches this code.
                result=BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            }
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageBitmap(result);
        }
        return convertView;
    }


    public static int sCount=0;

}
