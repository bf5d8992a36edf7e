/*
 * Weather state interface: overcast and fog each have a flag and a partial-tick level, and fog
 * also has a separate fogginess value.
 */
package ca.midenex.headintheclouds.world.saveddata;

public interface IWeather
{
    float getOvercastLevel( float partialTick );
    void setOvercastLevel( float overcastness );

    void setOvercast( boolean overcast );
    boolean isOvercast();

    float getFogLevel( float partialTick );
    void setFogLevel( float fogginess );

    float getFogginess();
    void setFogginess( float fogginess );

    void setFog( boolean fog );
    boolean isFoggy();

    default void prepareWeather()
    {
        if ( isOvercast() ) { setOvercastLevel( 1.0f ); }
        // When fog is on, the level starts full and fogginess restarts from zero.
        if ( isFoggy() ) { setFogLevel( 1.0f ); setFogginess( 0.0f ); }
    }
}
