package m6world.scoring;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import m6world.fun.iq.math.arithmetic.learning.R;

public class ScoreBoardAdapter extends BaseAdapter {

	private List<Double> scores;
	private int selectedPos = -1;
	public int lastscore;	

	Activity activity;
	ListView lv;
	
	public ScoreBoardAdapter(Activity activity, ListView lv,List<Double> scores) {
		this.activity=activity;
		this.scores = scores;
		this.lv=lv;
	}

	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}
	public void update(List<Double> data,int lastscore){
		scores=data;
		this.lastscore=lastscore;
		// Resets the highlight so the newest list can mark a row again.
		last=0;
		selectedPos=-1;
		notifyDataSetChanged();
	}
	

	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	
	int last;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        // A new row is inflated on every call and convertView is ignored.
        View v=activity.getLayoutInflater().inflate(R.layout.score_item, null);
		if(!scores.isEmpty()){
		double d = scores.get(position);
		int score=(int) d;

		TextView tvRank=(TextView)v.findViewById(R.id.tvRank);
		TextView tvScore=(TextView)v.findViewById(R.id.tvScore);
		tvRank.setText( (position + 1) + ": ");
		tvScore.setText(score + "");

		// Reaching row 0 again starts a new pass, so the highlight can show once more.
		if(position==0) last=0;
	
		// only the first row matching the last score is highlighted; selectedPos keeps that row,
		// so it stays highlighted when it is rebuilt before row 0
		boolean islast= (last==0 && score==lastscore) || position==selectedPos;

		if(islast)last++;
		
		v.setBackgroundResource(islast?R.drawable.style_bgitems:R.drawable.style_bgitem);
		if(islast){ 
			// Scrolls the highlighted row to the top over 2000ms the first time it is built, and
			// makes it pulse.
			if(selectedPos!=position){
				selectedPos=position;
				lv.setSmoothScrollbarEnabled(true);
				lv.smoothScrollToPositionFromTop(position, 0,2000);
			}
			v.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.repeat));
			
		}	
		}
		return v;
	}

}
