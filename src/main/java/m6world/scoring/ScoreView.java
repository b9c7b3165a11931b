/*
 * Builds the score-list panel: it inflates a layout and titles it by the stored mode, where 0
 * means timed and any other value means moves. It fills its list with a ScoreBoardAdapter over the
 * stored scores. update reloads the scores from the store and passes the score to highlight as an
 * int; the no-argument form uses the stored last score.
 */
package m6world.scoring;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import m6world.MyStore;
import m6world.fun.iq.math.arithmetic.learning.R;

public class ScoreView{	
	
	View view;
	Activity main;
	MyStore store;
	public TextView tvYouScored;
	ScoreBoardAdapter adp;
	ScoreBoardAdapter sbAdapter;
	
	public ScoreView(Activity main) {
		this.main=main;
		store=new MyStore(this.main.getApplicationContext());
		
		view=main.getLayoutInflater().inflate(R.layout.score_view,null);
			
        ListView lvScoreBox =(ListView)view.findViewById(R.id.lvScoreBox);       
		TextView tvTitle=(TextView)view.findViewById(R.id.tvTitle);
		// Mode 0 yields " ( Timed ) scores".
		String title=" (";	
		int mode=store.getMode();
		if(mode==0) 
			title+=" Timed )";
		else  		
			title+=" Moves )";
		
		tvTitle.setText(title+" scores");
		
		adp=new ScoreBoardAdapter(main,lvScoreBox,store.getScores(main));		
		lvScoreBox.setAdapter(adp);
		
		// Reloads the list right away so the adapter also receives the last score to highlight.
		update(store.getLastScore());
	}
	
	public View getView(){ return view;}
	
	public void update(){
		update(store.getLastScore());
	}
	
	public void update(double score){
		 List<Double> scoreList=store.getScores(main.getApplicationContext());
		// The cast truncates, so 12.9 highlights a row scoring 12.
		adp.update(scoreList,(int)score);
	}

}
