/*
 * Lists the audio folders found by scanning. The scan button opens MediaScanDialog with this
 * fragment as its listener. Each finished scan, and the first view creation, refill the list from
 * AdManager.getScanResult, and a tap hands the chosen folder's path to ScanPathRunner.
 */
package com.zallalor.timber.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;

import java.util.List;

import unnamed.AdManager;
import unnamed.MediaScanDialog;
import unnamed.ScanListener;
import unnamed.ScanPathRunner;

/**
 * The audio folders of the last scan. The scan button scans storage again; a tap plays a folder.
 */
public class FilesFoldersFragment extends Fragment implements ScanListener, AdapterView.OnItemClickListener {
    private ListView list;
    private List<String> folders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folders, container, false);
        list = (ListView) view.findViewById(R.id.list);
        list.setOnItemClickListener(this);
        view.findViewById(R.id.scan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaScanDialog.show(getActivity(), FilesFoldersFragment.this);
            }
        });
        // Called with null to fill the list from the last stored scan before any new scan runs.
        onScanFinished(null);
        return view;
    }

    @Override
    public void onScanFinished(List<String> files) {
        // The list always comes from the stored result, never from the argument; folders is kept
        // so that a tap can map its position to a path.
        folders = AdManager.getScanResult(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, folders));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The host must be MainActivity, because the runner is built with it.
        ScanPathRunner runner = new ScanPathRunner((MainActivity) getActivity());
        runner.setPath(folders.get(position));
        runner.run();
    }
}
