// Stand-in for Mojang's DefaultVertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * Formats hold only a name; the library's list their vertex elements.
     */
    public static final VertexFormat f_85811_ = new VertexFormat("f_85811_");
    public static final VertexFormat f_85812_ = new VertexFormat("f_85812_");
    public static final VertexFormat f_85813_ = new VertexFormat("f_85813_");
    public static final VertexFormat f_85814_ = new VertexFormat("f_85814_");
    public static final VertexFormat f_85815_ = new VertexFormat("f_85815_");
    public static final VertexFormat f_85817_ = new VertexFormat("f_85817_");
    public static final VertexFormat f_85818_ = new VertexFormat("f_85818_");
    public static final VertexFormat f_85822_ = new VertexFormat("f_85822_");
}
