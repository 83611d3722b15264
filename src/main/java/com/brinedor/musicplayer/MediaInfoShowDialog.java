/*
 * Builds an alert dialog listing a media file's title, artist, album, duration, size, type, year,
 * bitrate and track fields. onCreateDialog reads the "filepath" argument, pulls every field with
 * MediaMetadataRetriever and releases it. It then fills one labelled TextView per field in the
 * inflated layout through showInfo. Both buttons call onClick, which only dismisses the dialog.
 */
package com.brinedor.musicplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;

import java.io.File;
import java.io.IOException;

import unnamed.MediaScanDialog;

public class MediaInfoShowDialog extends DialogFragment implements DialogInterface.OnClickListener {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // The caller must put a "filepath" string in the arguments; the retriever opens the file
        // at that path directly.
        String filepath =bundle.getString("filepath");

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(filepath);
        String title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration metadata is in milliseconds; e.g. "215000" is 3:35. A file without it shows
        // no duration.
        int durationMillis = durationStr == null ? 0 : Integer.parseInt(durationStr);

        File file = new File(filepath);
        // File.length gives 0 for a path with no file, so the size field then shows the formatting
        // of zero bytes.
        long fileSize = file.length();

        String mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        // The type is shown as the extension mapped from the MIME type, for example audio/mpeg to
        // mp3. A type with no mapping gives null, which shows as an empty value.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);


        String mediaYear = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
        // The bitrate is shown raw, in bits per second as the retriever reports it, with no unit
        // added.
        String mediaBitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        String mediaTrackCount = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS);
        String mediaTrackNumber = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
        try {
            // Every field is read before release, because the retriever cannot be queried after it
            // has been released.
            mediaMetadataRetriever.release();
        } catch (IOException ignored) {
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View dialogView = inflater.inflate(R.layout.dialog_media_info_show, null);
        showInfo(dialogView, R.id.info_title, R.string.info_title, title);
        showInfo(dialogView, R.id.info_artist, R.string.info_artist, artist);
        showInfo(dialogView, R.id.info_album, R.string.info_album, album);
        // Minutes are not wrapped into hours. For example, 3725000 ms gives 3725000/60000 = 62 and
        // 3725 % 60 = 5, shown as "62:05".
        showInfo(dialogView, R.id.info_duration, R.string.info_duration, durationStr == null ? null : String.format("%d:%02d", durationMillis / 60000, durationMillis / 1000 % 60));
        showInfo(dialogView, R.id.info_size, R.string.info_size, MediaScanDialog.formatFileSize(fileSize));
        showInfo(dialogView, R.id.info_type, R.string.info_type, extension);
        showInfo(dialogView, R.id.info_year, R.string.info_year, mediaYear);
        showInfo(dialogView, R.id.info_bitrate, R.string.info_bitrate, mediaBitrate);
        showInfo(dialogView, R.id.info_track_number, R.string.info_track_number, mediaTrackNumber);
        showInfo(dialogView, R.id.info_track_count, R.string.info_track_count, mediaTrackCount);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.song_info);
        builder.setView(dialogView);



        // Both buttons share this fragment as their listener, so pressing either one only
        // dismisses the dialog.
        builder.setPositiveButton(R.string.cancel, this);
        builder.setNegativeButton(R.string.edit, this);

        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Writes the label text, a colon and the value; a null value leaves just the label and colon.
     */
    private void showInfo(View dialogView, int viewId, int labelRes, String value) {
        ((TextView) dialogView.findViewById(viewId)).setText(getString(labelRes) + ": " + (value == null ? "" : value));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
