/*
 * Mouse listener that drags the current structure: a press inside the polygon's bounding rectangle
 * arms the move, each drag event shifts every point and the pivot by the cursor's step, clamped so
 * the box stays inside the panel, and release disarms it. After each change the box is refitted to
 * the polygon and the display repainted.
 */
package estruturas.eventos;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.event.MouseInputListener;

public class MoveStructure implements MouseInputListener {
	
	private StructuresControl control;
	
	private boolean move = false;
	/**
	 * Cursor position at the last handled event; each drag delta is measured from it.
	 */
	private Point temp;
    
	public MoveStructure(StructuresControl control) {
		this.control = control;
		this.control.getCurrentStructure().setActiveBB(true);
		this.control.getCurrentStructure().setActivePivo(false);
		control.repaintDisplay();
                
	}

	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {
		temp = e.getPoint();
		
		if (this.contains(temp))
			move = true;
		
		repaintAll();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		move = false;
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (move) {
                    Rectangle bb = control.getCurrentStructure().getBoundingBox().getBb();
                    
                    Point aux = e.getPoint();
                
                    int dx = aux.x - temp.x;
                    int dy = aux.y - temp.y;
                    
                    // Limita o deslocamento às bordas do painel
                    if(bb.getMinX()+dx < 0) {
                        // Example: with the box's left edge at x = 3 and dx = -10, the edge would
                        // reach -7, so dx becomes -3 and the edge stops at 0; the right, top and
                        // bottom edges are clamped the same way against the panel size.
                        dx += Math.abs((bb.getMinX()+dx));
                    } else if (bb.getMaxX()+dx > control.getPanel().getWidth()) {
                        dx -= ((bb.getMaxX()+dx) - control.getPanel().getWidth());
                    } 
                    
                    
                    if(bb.getMinY()+dy < 0) {
                        dy += Math.abs((bb.getMinY()+dy));
                    } else if (bb.getMaxY()+dy > control.getPanel().getHeight()) {
                        dy -= ((bb.getMaxY()+dy) - control.getPanel().getHeight());
                    }
                    
                    // Points are moved in place, so the list the structure holds changes and the
                    // polygon is rebuilt from it.
                    LinkedList<Point> l = control.getCurrentStructure().getPontosOriginais();
                    for (int i = 0; i < l.size(); i++) {
                        Point p = l.get(i);
                        p.translate(dx, dy);
                        
                        control.getCurrentStructure().reconfigurePolygon(l);
                    } 
                    
                    // The pivot moves with the shape so it keeps its place relative to the
                    // outline.
                    control.getCurrentStructure().getBoundingBox()
                            .getPivo().translate(dx, dy);
                    
                    // Advancing temp makes the next delta relative to this event rather than to
                    // the press.
                    temp = aux; 
                    
                    repaintAll();
		}
        }
        

	@Override
	public void mouseMoved(MouseEvent e) {}
    
	/**
	 * Tests the polygon's bounding rectangle, so a press in a concave gap still starts a move.
	 */
	private boolean contains(Point p) {
		return control.getCurrentStructure().getPoligono().getBounds().contains(p);
	}
 
    /**
     * Translates p only when the box lies at least 10 pixels inside every panel edge, or when the
     * step moves it back inward from an edge it has reached, then refits and repaints.
     */
    public void checaBordas(Point p, int dx, int dy) {
        
        
        if(control.getCurrentStructure().getBoundingBox().getMinX_minY().x >= 10
                && control.getCurrentStructure().getBoundingBox().getMaxX_maxY().x <= control.getPanel().getWidth()-10
                && control.getCurrentStructure().getBoundingBox().getMinX_minY().y >= 10
                && control.getCurrentStructure().getBoundingBox().getMaxX_maxY().y <= control.getPanel().getHeight()-10) {
            p.translate(dx, dy);
        } else if (dx > 0 && (control.getCurrentStructure().getBoundingBox().getMinX_minY().x <= 10)) {
            p.translate(dx, dy);
        } else if(dx < 0 && (control.getCurrentStructure().getBoundingBox().getMaxX_maxY().x >= control.getPanel().getWidth()-10)) {
            p.translate(dx, dy);
        } else if(dy > 0 && control.getCurrentStructure().getBoundingBox().getMinX_minY().y <= 10) {
            p.translate(dx, dy);
        }
            else if(dy < 0 && control.getCurrentStructure().getBoundingBox().getMaxX_maxY().y >= control.getPanel().getHeight()-10) {
            p.translate(dx, dy);
            }
        
          
        repaintAll();
    }
    
    
	
	/**
	 * Refits the box rectangle to the polygon and rebuilds its corners; the pivot is left where it
	 * is.
	 */
	private void repaintAll() {
		control.getCurrentStructure().getBoundingBox().setBb(control.getCurrentStructure()
				.getPoligono().getBounds());
		
		control.getCurrentStructure().getBoundingBox().loadPoints();
		
		control.repaintDisplay();
	}
	
}
