package com.dalranor.kitchen;

/************************************************************************************
 * Each bubble or star defines where i am and how i am moving in at the moment
 ***********************************************************************************/

public class BubbleStar {

	int id;						// index of its bitmap
	boolean bubbleOrStar;		// whether bubble or star
	float x, y;					// its current location
	
	// time progress. Gonna use this to determine its moving speed and appearance. 
	public float progress;
	
	// dynamic factor 
	public float factor; 

	
	public BubbleStar(int _id, boolean _bOrS, float _x, float _y, float _factor) {
		id = _id;
		bubbleOrStar = _bOrS;
		x = _x;
		y = _y; 
		progress = 0.0f;
		factor = _factor;
	}
	
	
	/**
	 * Returns true and advances progress while it is below 1, and false once it has reached 1 so
	 * the caller can recycle this item. The last step may push progress past 1.
	 */
	public boolean update() {
		if (progress < 1.0f) {
			
			// advance three times faster during the first half
			if (progress < 0.5) {
				progress += Constants.update * factor * 3.0f;
			} else {
				progress += Constants.update * factor;
			}
			
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Leaves factor unchanged, so each item keeps its own speed through every reuse.
	 */
	public void reset(int _x, int _y, int _id, boolean _bOrS) {
		progress = 0.0f;
		x = _x;
		y = _y; 
		id = _id;
		bubbleOrStar = _bOrS;
	}
}
