/** Stand-in for the Bukkit API. */
package org.bukkit;

import java.util.Objects;

public class Location {
	
	private final World world;
	/**
	 * Lacks yaw and pitch, which Bukkit's equals also compares.
	 */
	private final double x, y, z;
	
	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public boolean equals(Object obj){
		if (!(obj instanceof Location)){
			return false;
		}
		Location other = (Location) obj;
		return world == other.world && x == other.x && y == other.y && z == other.z;
	}
	
	@Override
	public int hashCode(){
		return Objects.hash(x, y, z);
	}
	
}
