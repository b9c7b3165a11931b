/*
 * Shows four question labels in a view added to the activity's question list, each at its own
 * scale, and slides them into new places whenever a question is replaced. A background thread
 * waits until all four labels have a height, then records their resting positions and scales on
 * the UI thread. animate rotates the label list and calls tick. tick eases every label toward the
 * slot that matches its list index and reposts itself every 10 ms until all have arrived; both
 * hold the shared lock.
 */
package m6world.fun.iq.math.arithmetic.learning;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public class Math3Questions {
	
	GameActivity main;
	View view;
	TextView tv0,tv1,tv2,tv3;
	/**
	 * Rotation order of the labels: index i moves toward yPositions[3-i] and scales[3-i], so index
	 * 0 takes the largest slot.
	 */
	LinkedList<TextView> tvs=new LinkedList<TextView>();
	/**
	 * Filled only by the UI-thread step in init, so animate and tick need that step to have run
	 * first.
	 */
	float[] scales;
	float scaleStep;
	float yStep;
	float stepCount=0;
	float step=10;
	float[] yPositions;
	boolean again=false;
	/**
	 * Created with the constructing thread's looper, so tick's runnables run on that thread.
	 */
	Handler handle=new Handler();
	Object lock=new Object();
	float height;

	public Math3Questions(GameActivity main) {
		this.main=main;
		// Inflated with no parent, then attached to the activity's question list on the next line.
		view=main.getLayoutInflater().inflate(R.layout.math3questions,null);	
		((LinearLayout) main.findViewById(R.id.llquestions)).addView(getView());
		init();
	}

	public View getView(){
		return view;
	}

	public void setQuestion(String q){}	
	/**
	 * Requires at least four entries; element 0 of each array is shown in rotation order, so the
	 * first entry lands in the largest slot.
	 */
	public void setQuestions(LinkedList<Object[]> q){
		
		for(int i=0;i<4;i++) tvs.get(i).setText(q.get(i)[0].toString());
	}

	
	private void init(){
		
		tv0=(TextView)view.findViewById(R.id.tv0);
		tv1=(TextView)view.findViewById(R.id.tv1);
		tv2=(TextView)view.findViewById(R.id.tv2);
		tv3=(TextView)view.findViewById(R.id.tv3);
		
		tvs.add(tv3);
		tvs.add(tv2);
		tvs.add(tv1);
		tvs.add(tv0);
		
		// wait until the views are laid out before measuring them
		new Thread(){
			public void run() {
				// Polls every 20 ms until all four labels have been laid out; an interrupt is
				// printed and polling continues.
				while(tv0.getHeight()<=0 || tv1.getHeight()<=0 || tv2.getHeight()<=0 || tv3.getHeight()<=0){
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				main.runOnUiThread(new Runnable() {				
					@Override
					public void run() {
						float h=height=tv0.getHeight();
						// tv0 is lifted one height here and lowered one height in the loop below,
						// so it ends where it started while the others end one height lower.
						tv0.setY(tv0.getY()-tv0.getHeight());
						tv0.setVisibility(View.VISIBLE);
						
						yPositions=new float[]{tv0.getY()+h,tv1.getY()+h,tv2.getY()+h,tv3.getY()+h};	
						float u=0.15f;
						float t=u+1;
						// With u = 0.15 the scales are 0.70, 0.85, 1.00 and 1.15.
						scales=new float[]{t-3*u,t-2*u,t-u,t};
						for(int i=0;i<scales.length;i++){
							// Walks the list backwards so tv0 gets the smallest scale and tv3 the
							// largest.
							TextView tv=tvs.get(scales.length-1-i);
							tv.setY(tv.getY()+h);
							tv.setScaleX(scales[i]);
							tv.setScaleY(scales[i]);
						}
						scaleStep=(scales[1]-scales[0])/step;
						yStep=(yPositions[1]-yPositions[0])/step;
					}
				});
			}
		}.start();
	}

	/**
	 * The label at index 1 of the rotation, which wrong shakes.
	 */
	TextView currentTv(){ return tvs.get(1);}
	
	public void wrong(){
		TextView tv=currentTv();
		tv.startAnimation(AnimationUtils.loadAnimation(main.getApplicationContext(),R.anim.wrong));
	}

	public void tick() {
		handle.postDelayed(new Runnable() {
			
			@Override
			public void run() {			
				synchronized(lock){
					boolean again=false;
					for(int i=0;i<tvs.size();i++){
						TextView tv=tvs.get(i);
						float targetY=yPositions[yPositions.length-1-i];
						float targetScale=scales[yPositions.length-1-i];
						// Each pass closes a tenth of the remaining gap: a 40 px gap moves 4 px,
						// then 3.6 px, stopping within 0.1 px; scale eases only while the position
						// is still moving.
						if(Math.abs(tv.getY()-targetY)>0.1f){ 
							tv.setY(tv.getY()+((targetY-tv.getY())/10));
							tv.setScaleY(tv.getScaleY()+((targetScale-tv.getScaleY())/10));
							tv.setScaleX(tv.getScaleX()+((targetScale-tv.getScaleX())/10));
							again=true;
						}
					}
					if(again) tick();
				}
			}
		}, 10);
	}

	public void animate(String q) {
			synchronized(lock){
				// The front label takes the new text, moves to the back, and starts one label
				// height above slot 0 at the smallest scale, from which tick slides it down.
				tvs.getFirst().setText(q);
				tvs.add(tvs.remove());
				tvs.getLast().setY(yPositions[0]-height);
				tvs.getLast().setScaleX(scales[0]);
				tvs.getLast().setScaleY(scales[0]);
				tick();
			}
	}

	

}
