/*
 * Named, typed outline made of a point list, the AWT polygon built from it, and a BoundingBox
 * fitted to the polygon's bounds, along with display flags for selection, box, pivot, pivot color
 * and visibility. Editors change the points and then call reconfigurePolygon so the drawn shape
 * follows; refitting the bounding box is left to the caller.
 */
package estruturas.eventos;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.LinkedList;

public class EstruturaAnatomica implements Serializable {
    
    private String tipo;
    private String nome;
    private LinkedList<Point> pontos;
    
    /**
     * Matches pontos only after reconfigurePolygon has been called following a change to the list.
     */
    private Polygon poligono = new Polygon();
    
    
        
    
    private boolean active = false;
    
    private boolean activeBB = false;
    
    private boolean activePivo = false;
    
    private boolean visivel = false;
    
    private BoundingBox bb;
    
    
    private Color pivoColor = Color.RED;
    
    
    /**
     * Construtor default EstruturaAnatomica, carregando posteriormente o poligono formado pelos pontos
     * e depois calculando a bounding box
     * 
     * @param tipo
     * @param nome
     * @param listaPontos
     */
    public EstruturaAnatomica(String tipo, String nome, LinkedList<Point> listaPontos) {
	this.tipo = tipo;
	this.nome = nome;
	
	// Stores the caller's list itself, so later edits to that list change this structure's points.
	this.pontos = listaPontos;
	loadPolygon();
	
	// The box starts as the polygon's bounds; an empty point list gives an empty polygon and a
	// zero-size box.
	Rectangle boundBox = this.poligono.getBounds();
        this.bb = new BoundingBox(boundBox);
    }
    
    /**
     * Constroi o polígono formado através de seus pontos originais
     */
    private void loadPolygon() {
	// Appends to the current polygon, so it must only run on a fresh Polygon.
	for (int i = 0; i < pontos.size(); i++) {
	    Point point = pontos.get(i);
	    poligono.addPoint(point.x, point.y);
	}
    }
    
    private void loadPolygon(LinkedList<Point> listaPontos) {
	for (int i = 0; i < listaPontos.size(); i++) {
	    Point point = listaPontos.get(i);
	    poligono.addPoint(point.x, point.y);
	}
    }
    
    /**
     * A new Polygon is created first because loadPolygon appends; reusing the old one would
     * duplicate every vertex.
     */
    public void reconfigurePolygon(LinkedList<Point> listaPontos) {
        poligono = new Polygon();
	loadPolygon(listaPontos);
    }
    
    /**
     * Swaps the list without rebuilding the polygon.
     */
    public void reconfigurarPontosOriginais(LinkedList<Point> novosPontos) {
	this.pontos = novosPontos;
    }
    
    public void reconfigurarPivo() {
	bb.reconfigurarPivo();
    }

    
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
    
    public Polygon getPoligono() {
        return poligono;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public BoundingBox getBoundingBox() {
        return bb;
    }
    
    public void setBoundingBox(BoundingBox bb) {
	this.bb = bb;
    }

    public LinkedList<Point> getPontosOriginais() {
        return pontos;
    }

    public boolean isActiveBB() {
        return activeBB;
    }

    public void setActiveBB(boolean activeBB) {
        this.activeBB = activeBB;
    }

    public boolean isActivePivo() {
        return activePivo;
    }

    public void setActivePivo(boolean activePivo) {
        this.activePivo = activePivo;
    }

    public Color getPivoColor() {
        return pivoColor;
    }

    public void setPivoColor(Color pivoColor) {
        this.pivoColor = pivoColor;
    }

    public boolean isVisivel() {
        return visivel;
    }

    public void setVisivel(boolean visivel) {
        this.visivel = visivel;
    }
    
}
