package com.galvalio.equalizer;

/** What main and AudioEqualizerActivity ask of the bound EqService. */
interface EqInterface {
	void setBandLevel(int band, int level);
	int getBandLevelLow();
	int getBandLevelHigh();
}
