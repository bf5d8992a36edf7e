package ca.midenex.headintheclouds.world.item.extension;

/**
 * Marker interface for items with fast use.
 */
public interface FastUseItem
{
}
