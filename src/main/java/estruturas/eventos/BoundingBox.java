/*
 * Axis-aligned box around a structure, with a pivot point and its four corners held as a list. The
 * rectangle is copied at construction and the pivot starts at its center, truncated to int.
 * Callers that replace the rectangle with setBb must then call loadPoints to refresh the corners.
 */
package estruturas.eventos;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.LinkedList;

public class BoundingBox implements Serializable {
    
    private Rectangle bb;
    private Point pivo;
    
    private LinkedList<Point> listaPontos;
    
    private Point minX_maxY;
    private Point minX_minY;
    private Point maxX_maxY;
    private Point maxX_minY;
    
    private float scaleX;
    private float scaleY;
    
    
    public BoundingBox(Rectangle bb) {
	this.bb = new Rectangle(bb);
	
        this.pivo = new Point((int)bb.getCenterX(), (int)bb.getCenterY());
        
        listaPontos = new LinkedList<Point>();
        loadPoints();
    }
    
    /**
     * Repopula a lista de pontos da bounding box 
     */
    public void loadPoints() {
	// Creates new corner Points on every call, so corners fetched earlier keep their old values;
	// the list runs top-left, top-right, bottom-right, bottom-left in screen coordinates.
	listaPontos.clear();
        
        minX_maxY = new Point();
        minX_minY = new Point();
        maxX_maxY = new Point();
        maxX_minY = new Point();
        
        this.minX_maxY.setLocation(bb.getMinX(), bb.getMaxY());
        this.minX_minY.setLocation(bb.getMinX(), bb.getMinY());
        this.maxX_maxY.setLocation(bb.getMaxX(), bb.getMaxY());
        this.maxX_minY.setLocation(bb.getMaxX(), bb.getMinY());
        
        listaPontos.add(minX_minY);
        listaPontos.add(maxX_minY);
        listaPontos.add(maxX_maxY);
        listaPontos.add(minX_maxY);
    }
    
    /**
     * Ratio of the current to the original distance from the pivot on each axis; with pivot
     * (50,50), original (70,80) and current (90,65), scaleX is 40/20 = 2 and scaleY is 15/30 =
     * 0.5. A zero original distance on an axis gives Infinity or NaN there.
     */
    public void setScale(Point pontoOriginal, Point pontoAtual) {
        this.scaleX = (float)Math.abs((pontoAtual.x - pivo.x))/(float)Math.abs(pontoOriginal.x - pivo.x);
        this.scaleY = (float)Math.abs((pontoAtual.y - pivo.y))/(float)Math.abs(pontoOriginal.y - pivo.y);
    }
    
    /**
     * Replaces only the list; the four corner fields keep their values.
     */
    public void reconfigurarPontosCaixa(LinkedList<Point> novosPontos) {
	this.listaPontos = novosPontos;
    }
    
    /**
     * Recenters the pivot on the current rectangle, discarding any pivot the user placed.
     */
    public void reconfigurarPivo() {
        this.pivo = new Point((int)bb.getCenterX(), (int)bb.getCenterY());
    }
    
    public Point getPivo() {
	return pivo;
    }

    public void setPivo(Point center) {
        this.pivo = center;
    }

    public Rectangle getBb() {
	return bb;
    }

    public void setBb(Rectangle bb) {
	this.bb = bb;
    }

    public LinkedList<Point> getListaPontos() {
        return listaPontos;
    }

    public float getScaleX() {
        return scaleX;
    }
    
    public float getScaleY() {
        return scaleY;
    }

    public Point getMaxX_maxY() {
        return maxX_maxY;
    }

    public Point getMaxX_minY() {
        return maxX_minY;
    }

    public Point getMinX_maxY() {
        return minX_maxY;
    }

    public Point getMinX_minY() {
        return minX_minY;
    }
    
    
}
