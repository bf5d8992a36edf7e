package ca.midenex.headintheclouds.world.block.decoration;

// Marker interface
public interface ScrapBlock
{
}
