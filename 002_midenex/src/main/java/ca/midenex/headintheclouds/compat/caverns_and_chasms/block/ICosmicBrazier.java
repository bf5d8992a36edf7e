package ca.midenex.headintheclouds.compat.caverns_and_chasms.block;

//Marker shared by the real and the dummy cosmic brazier blocks.
public interface ICosmicBrazier {
}
