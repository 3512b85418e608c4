/*
 * Shows a list of faces in a grid and reports taps: onCreateView wires a FaceAdapter over the
 * faces field, and a tap posts the tapped face's key to the handler. setFaces and setHandler must
 * both be called before the view is built and before any tap, because the adapter reads faces
 * directly and each message is delivered to handler.
 */
package com.bririvan.yalebao.face;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bririvan.pcddfour.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页静态表情；点击把表情的key（删除键为“[DELETE_ICON]”）以what=1发给handler
 */
public class FaceFragment extends Fragment {
	private Handler handler;
	/**
	 * Empty by default, which gives an empty grid. setFaces replaces the list without refreshing a
	 * grid that already exists.
	 */
	private List<FaceBean> faces = new ArrayList<FaceBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_face, null);
		MyGridView gridview = (MyGridView) view.findViewById(R.id.gridview_face);
		gridview.setAdapter(new FaceAdapter());
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The key is carried as obj with what 1; sendToTarget delivers the message to the
				// handler set through setHandler.
				Message.obtain(handler, 1, faces.get(position).getKey()).sendToTarget();
			}
		});
		return view;
	}

	public void setFaces(List<FaceBean> faces) {
		this.faces = faces;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private class FaceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return faces.size();
		}

		@Override
		public Object getItem(int position) {
			return faces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv_face = (ImageView) convertView;
			if (iv_face == null) {
				// 40dp converted to pixels, e.g. 80 px at density 2.0.
				int size = (int) (40 * getResources().getDisplayMetrics().density);
				iv_face = new ImageView(getActivity());
				iv_face.setLayoutParams(new AbsListView.LayoutParams(size, size));
				iv_face.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			// Looks up the drawable by name at run time; getIdentifier returns 0 when no drawable
			// has that name.
			iv_face.setImageResource(getResources().getIdentifier(faces.get(position).getImageName(), "drawable",
					getActivity().getPackageName()));
			return iv_face;
		}
	}
}
