/*
 * Stand-in for the image picker library: a small working replacement. The picker lists the image
 * files (jpg, jpeg, png) in the device's DCIM and Pictures folders; a tap returns RESULT_OK with
 * "selectedImages", an ArrayList<Image> of that one file; Back returns RESULT_CANCELED.
 */
package com.nguyenhoanglam.imagepicker.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

/** Lists the image files under the given title; a tap returns that one file. */
public class ImagePickerActivity extends ListActivity {

    static final String EXTRA_TITLE = "title";

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // The library asks for storage permission first; this stub reads the folders without
        // asking.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
    }

    private void addImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
                paths.add(file.getPath());
            }
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(paths.get(position)));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
        finish();
    }
}
