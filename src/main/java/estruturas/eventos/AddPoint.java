/*
 * Mouse listener that adds a vertex to the current structure's outline when a press lands near one
 * of its edges. Each press walks the closed ring edge by edge, snaps the click onto the first edge
 * that passes both the distance and the extent test, inserts it there, rebuilds the polygon and
 * repaints.
 */
package estruturas.eventos;

import gui.PainelPrincipal;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.event.MouseInputListener;

public class AddPoint implements MouseInputListener{
    
    public PainelPrincipal display;
    public Polygon poligono;
    LinkedList listaPontos;
    
    private StructuresControl control;
    
    /**
     * Shows the bounding box without the pivot while this mode is active.
     */
    public AddPoint(StructuresControl control)
    {
	this.control = control;
        this.control.getCurrentStructure().setActiveBB(true);
        this.control.getCurrentStructure().setActivePivo(false);
        control.repaintDisplay();
    } 
    
    @Override
    public void mouseClicked(MouseEvent e) {} 
    
    @Override
    public void mousePressed(MouseEvent e) {     
 
        Point pi = new Point();
        Point pf = new Point();
        
        
        // Edge i joins vertex i to vertex i+1; at the last vertex the edge wraps to the first,
        // closing the ring.
        for (int i=0; i<control.getCurrentStructure().getPontosOriginais().size(); i++)
        {
            Point p = e.getPoint();
            Point p1 = control.getCurrentStructure().getPontosOriginais().get(i);
            Point p2;
            Point last = control.getCurrentStructure().getPontosOriginais().getLast();
            
            if(p1==last)
                p2 = control.getCurrentStructure().getPontosOriginais().getFirst();
           
            else
                p2 = control.getCurrentStructure().getPontosOriginais().get(i+1);

            // Example: edge (0,0)-(10,5) and click (4,3) give |(-5)(4) + 10(3) + 0| / sqrt(125),
            // about 0.89, so the click qualifies.
            float distancia = distRetaPonto(p1, p2, p);  // Calcula a distância do clique à aresta
            
            setPontosArea(p1, p2, pi, pf);   // Caixa de maior e menores pixels
            
		
            if(distancia <=4)  // if da distância
            {
                
                if(p2.x == p1.x)
                    p.x=p2.x;
                
                else
                { 
                    // y = ax + b
                    float a = (p2.y-p1.y)/(float)(p2.x-p1.x);  
                    float b = p1.y - a*p1.x;            		
                    // Snaps along the axis where the edge changes faster, so a steep edge is not
                    // fitted through a large slope; in the example the edge is wider than tall, so
                    // y becomes 0.5*4 = 2 and the vertex lands at (4,2).
                    if(Math.abs(p2.x - p1.x) > Math.abs(p2.y - p1.y))
                   
                    {
                        p.y = (int)(a*p.x + b);
                    }
                    
                    else {
                        p.x = (int)((p.y - b)/a);
                    }
                }
               
                
                // The line test alone accepts points beyond the segment's ends; this box check
                // keeps the vertex within the edge plus 2 pixels.
                if(p.x <= pf.x && p.x >= pi.x && p.y <= pf.y && p.y >= pi.y)
                {
                    // Inserting at i+1 places the vertex between p1 and p2; the return stops after
                    // one insertion per press.
                    control.getCurrentStructure().getPontosOriginais().add(i+1, p);
                    control.getCurrentStructure().reconfigurePolygon(control.getCurrentStructure().getPontosOriginais()); 
                    control.repaintDisplay();
                    return;

                }
            }
	}
    }
 
    @Override
    public void mouseReleased(MouseEvent e) {	
    }

    @Override
    public void mouseEntered(MouseEvent e) {		
    }

    @Override
    public void mouseExited(MouseEvent e) {		
    }

    @Override
    public void mouseDragged(MouseEvent e) {}

    @Override
    public void mouseMoved(MouseEvent e) {}

    public PainelPrincipal getDisplay() {
	return display;
    }

    public void setDisplay(PainelPrincipal display) {
	this.display = display;
    }
  
    public Polygon getPoligono() {
	return poligono;
    }
 
    public void setPoligono(Polygon poligono) {
	this.poligono = poligono;
    }
    
    /**
     * Writes the edge's minimum corner, less 2 pixels, into pi and its maximum corner, plus 2,
     * into pf; both are output parameters.
     */
    private void setPontosArea(Point p1, Point p2, Point pi, Point pf)
    {
        if(p1.x < p2.x)
    {
        pi.x = p1.x-2;
        pf.x = p2.x+2;
    }
		
		else
		{
                    pi.x = p2.x-2;
                    pf.x = p1.x+2;
		}
		
		if(p1.y < p2.y)
		{
                    pi.y = p1.y-2;
                    pf.y = p2.y+2;
		}
		
		else
		{
                    pi.y = p2.y-2;
                    pf.y = p1.y+2;
		}
    }
    
    
    // Função da distância de uma reta a um ponto
    public static float distRetaPonto(Point p1, Point p2, Point click) {
		
        // Line through p1 and p2 as ax + by + c = 0; the result is the absolute perpendicular
        // distance from click to that line.
        float a = p1.y - p2.y;
        float b = p2.x - p1.x;
        float c = p1.x * p2.y - p2.x * p1.y;
        return (float) ((Math.abs(a * click.x + b * click.y + c)) / Math.sqrt(a * a + b * b));
    }
   
}
