/*
 * Holds only a display name for one entry of a list.
 */
package com.galvalio.equalizer;

public class ListItem {

	public String name;

}
