/*
 * Mouse listener that turns the current structure about its pivot or lets the pivot be dragged. A
 * press inside the box grabs the pivot when close to it, or otherwise arms rotation when inside
 * the polygon's bounds. While rotating, each drag turns the outline captured at the press by the
 * cursor's angle around the pivot and stores the result as the structure's points; release clears
 * both modes and refits the box.
 */
package estruturas.eventos;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.event.MouseInputListener;

public class RotateStructure implements MouseInputListener {
	
    private StructuresControl control;
    
    private boolean move = false;
    private Point pontoClick;
    
    private BoundingBox bb;
    //pivo
    private Point pivo;
    
    LinkedList<Point> pontos;
    LinkedList<Point> pontosTransformados;
    LinkedList<Point> caixa;
        
    private boolean moverPivo = false;
    
    /**
     * Shows both the box and the pivot, painting the pivot green, and caches the BoundingBox that
     * rotate later updates.
     */
    public RotateStructure(StructuresControl control) {
	this.control = control;
	this.control.getCurrentStructure().setActiveBB(true);
	this.control.getCurrentStructure().setActivePivo(true);
	this.control.getCurrentStructure().setPivoColor(Color.GREEN);
	loadBB();
	control.repaintDisplay();
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        
    }

    @Override
    public void mousePressed(MouseEvent e) {
        pontos = control.getCurrentStructure().getPontosOriginais();
        // Aliases the original list so a drag that skips rotation writes back the same points.
        pontosTransformados = pontos;
        pivo = control.getCurrentStructure().getBoundingBox().getPivo();
        
        pontoClick = new Point(e.getX(), e.getY());
        
        //caso dê click dentro da caixa
        if (control.getCurrentStructure().getBoundingBox().getBb().contains(pontoClick)) {
            
            //se acertou o pivô
            if (findPoint(pontoClick, pivo)) {
                // The pivot test runs first, so a pivot lying inside the polygon is grabbed rather
                // than rotated.
                moverPivo = true;
            }
            
            else
            //se está dentro do polígono
            if (contains(pontoClick))
                move = true;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        move = false;
        moverPivo = false;
        repaintAll();
    }

    @Override
    public void mouseEntered(MouseEvent e) {}

    @Override
    public void mouseExited(MouseEvent e) {}

	@Override
	public void mouseDragged(MouseEvent e) {
            if (move) {
                Point pontoMovendo = e.getPoint();
                
                //apenas dentro da boundBox
                if (control.getCurrentStructure().getBoundingBox().getBb()
                            .contains(pontoMovendo)) {

                        // Example: pivot (100,100) and cursor (100,150) give atan2(50,0) = 90
                        // degrees, cursor (150,100) gives 0. The angle is absolute rather than the
                        // change since the press, and is always applied to the points captured at
                        // the press.
                        float dx = pontoMovendo.x - pivo.x;
                        float dy = pontoMovendo.y - pivo.y;
                        double angle = Math.toDegrees(Math.atan2(dy, dx));


                        rotate(control.getCurrentStructure(), (float)angle);     

                }

                // Runs even when the cursor is outside the box, writing back the last rotated list
                // or the unchanged one.
                control.getCurrentStructure().reconfigurarPontosOriginais(pontosTransformados);
            }
            
            else if (moverPivo) {
                // The event's Point object itself becomes the pivot.
                control.getCurrentStructure().getBoundingBox().setPivo(e.getPoint());
                control.repaintDisplay();
            }
                
            repaintAll();

	}

	@Override
	public void mouseMoved(MouseEvent e) {}
        
        /**
         * Realiza rotação sobre pontos e bound box dada uma angulação
         * @param currentStructure
         * @param angle 
         */
        private void rotate(EstruturaAnatomica currentStructure, float angle) {
            // The matrix is the product translate(pivot) · rotateZ(angle) · translate(-pivot),
            // multiplied in that order.
            caixa = new LinkedList<Point>();
            pontosTransformados = new LinkedList<Point>();
            
            Transformada3D t = new Transformada3D();
            t.matrizTransf = t.matriz4x4Multiplicacao(t.translacao3f(pivo.x, pivo.y ,0), t.rotacaoZ3f(angle));
            t.matrizTransf = t.matriz4x4Multiplicacao(t.matrizTransf, t.translacao3f(-pivo.x, -pivo.y , 0));
            
            //Aplica a rotação aos pontos da estrutura
            for (int i = 0; i < pontos.size(); i++) {
                Point p = pontos.get(i);

                float[] temp = t.matriz4x4Transformada(t.matrizTransf, p.x, p.y, 0);
                // Transformed coordinates are truncated to int.
                Point aux = new Point((int)temp[0], (int)temp[1]);

                pontosTransformados.add(aux);
            }
            
            // The box corners get the same transform, collected into caixa.
            for (int i = 0; i < bb.getListaPontos().size(); i++) {
                Point point = bb.getListaPontos().get(i);

                float[] temp = t.matriz4x4Transformada(t.matrizTransf, point.x, point.y, 0);
                Point aux = new Point((int)temp[0], (int)temp[1]);

                caixa.add(aux);
            }
            
            currentStructure.reconfigurePolygon(pontosTransformados);
            // The box is refitted axis-aligned to the rotated polygon, so it grows to enclose the
            // shape rather than turning with it.
            bb.setBb(currentStructure.getPoligono().getBounds());
            
            control.repaintDisplay();            
        }
   
	private boolean contains(Point p) {
            return control.getCurrentStructure().getPoligono().getBounds().contains(p);
	}
	
	private void repaintAll() {
            control.getCurrentStructure().getBoundingBox()
                            .setBb(control.getCurrentStructure().getPoligono().getBounds());
            control.getCurrentStructure().getBoundingBox().loadPoints();

            control.repaintDisplay();
	}
        
        private void loadBB() {
            bb = control.getCurrentStructure().getBoundingBox();
        }
        
        /**
         * The distance is truncated to int before the test, so any distance under 6 pixels counts
         * as a hit.
         */
        private boolean findPoint(Point pontoLista, Point pontoClick) {
            int dist = (int)pontoClick.distance(pontoLista.x, pontoLista.y);

            if (dist <=5)
                    return true;
            
            return false;
        }

}
