/*
 * Shows a grid of animated GIF faces loaded from the app's assets and reports the chosen one to
 * whoever owns the Handler. The host passes the face list through setFaces and a Handler through
 * setHandler. The inner adapter reads the faces field on every call. A tap sends a Message whose
 * obj is the picked file name.
 */
package com.bririvan.yalebao.face;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.CustomApplication;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends Fragment {

	private MyGridView gridview;
	private GridViewAdapter adapter;
    private Handler handler;
    /**
     * Starts empty and is replaced, not copied, by setFaces. Nothing here notifies the adapter, so
     * the list in place when the grid first lays out is what it shows.
     */
    private List<FaceBean> faces = new ArrayList<FaceBean>();
    public static final String BASE_URL = "asset:///";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, null);
        gridview = (MyGridView) view.findViewById(R.id.gridview);
        adapter = new GridViewAdapter();
        gridview.setAdapter(adapter);
        System.out.println(faces.size()+"条目数量");
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
	        		Message msg=new Message();
	        		// The message carries only the file name without the asset prefix, e.g.
	        		// smile.gif. If setHandler was never called, sendMessage throws and the catch
	        		// just prints the trace.
	        		String url = faces.get(position).getImageName() + ".gif";
	        		msg.obj = url;
	        		handler.sendMessage(msg);
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
				
			}
		});
        return view;
    }
    

	public void setFaces(List<FaceBean> faces)
	{
		this.faces=faces;
	}

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
       super.onViewCreated(view, savedInstanceState);
   }
    
    private class GridViewAdapter extends BaseAdapter{
  		
  		@Override
  		public int getCount() {
  			return faces.size();
  		}
  
  		@Override
  		public Object getItem(int position) {
  			return  faces.get(position);
  		}
  
  		@Override
  		public long getItemId(int position) {
  			return position;
  		}
  
  		@SuppressWarnings("deprecation")
  		@Override
  		public View getView(int position, View convertView, ViewGroup parent) {
	
  			LayoutInflater inflater = LayoutInflater.from(getActivity());
			
  			if(convertView==null){
  				convertView=inflater.inflate(R.layout.item_emoji, null);
  			}
			SimpleDraweeView ivFace = ViewHolder.get(convertView, R.id.my_image_view);
			// The cast assumes the image sits in a RelativeLayout in item_emoji. Width is set to
			// the full screen width, and aspect ratio 1 makes the height follow the width.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFace.getLayoutParams();
			layoutParams.width = CustomApplication.app.displayMetrics.widthPixels;
			ivFace.setLayoutParams(layoutParams);
			ivFace.setAspectRatio(1);
			String url = BASE_URL + faces.get(position).getImageName() + ".gif";
			ivFace.setImageURI(url);
			System.out.println("加载本地图片"+url);
  			return convertView;
  		}
  	}	
}
