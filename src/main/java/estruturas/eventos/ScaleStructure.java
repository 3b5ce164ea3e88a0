/*
 * Lets the user resize the current anatomical structure with the mouse, either by dragging a
 * handle of its bounding box or by moving the pivot that the scaling is centered on. A press
 * decides what is grabbed. Each drag step rebuilds a transform from the box scale and the pivot,
 * and applies it to the points read at press time. Release writes the transformed structure points
 * and box points back. A current structure must be selected in StructuresControl before this
 * listener is built.
 */
package estruturas.eventos;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.event.MouseInputListener;

public class ScaleStructure implements MouseInputListener{
	private StructuresControl control;
	private BoundingBox bb;
	private Point pointClick;
	private boolean pontoEncontrado = false;
	private boolean move;
	private Point pivo;
	/**
	 * Structure points read on press; scalePoints transforms this list on every drag step.
	 */
	LinkedList <Point>pontos;
	LinkedList <Point>pontosTransformados;
	LinkedList <Point>caixa;
	private boolean moverPivo = false;
	
	/**
	 * Requires a current structure. Shows its box and pivot, colours the pivot red and caches its
	 * bounding box.
	 */
	public ScaleStructure(StructuresControl control) {
		this.control = control;
		control.getCurrentStructure().setActiveBB(true);
		control.getCurrentStructure().setActivePivo(true);
		control.getCurrentStructure().setPivoColor(Color.RED);
		loadBB();
		control.repaintDisplay();
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {
		pivo = bb.getPivo();
		pointClick = e.getPoint();
		
		pontos = control.getCurrentStructure().getPontosOriginais();
		LinkedList <Point>listaPontos = bb.getListaPontos();
				
		
		// Grabbing the pivot and grabbing a handle are checked independently; when both match,
		// mouseDragged gives the handle precedence.
		if(findPoint(pointClick,pivo)){
			moverPivo = true;
		}
		
		for (int i = 0;i < listaPontos.size(); i++) {
			Point pontoLista = listaPontos.get(i);
			
			pontoEncontrado = findPoint(pontoLista,pointClick);
			if(pontoEncontrado){
				this.move = true;
				// Snaps the drag origin to the handle's exact position, so the scale is measured
				// from the handle rather than from wherever the click landed inside the 5-pixel
				// radius.
				pointClick = listaPontos.get(i);
				pontosTransformados = pontos;
				caixa = listaPontos;
				break;
			}
		}
		control.repaintDisplay();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		moverPivo = false;
		// Only a press that landed on a handle commits here; a pivot move needs no write-back
		// because the pivot is kept in the box.
		if(pontoEncontrado){
			this.move = false;
			control.getCurrentStructure().reconfigurarPontosOriginais(pontosTransformados);
			bb.reconfigurarPontosCaixa(caixa);
			bb.loadPoints();
		}
		control.repaintDisplay();
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (move) {
			Point pontoMovendo = e.getPoint();
			// The scale comes from the handle's start and the current mouse position; loadPoints
			// then refreshes the box points that scalePoints reads.
			bb.setScale(pointClick, pontoMovendo);
			bb.loadPoints();
			
			scalePoints(control.getCurrentStructure());
			control.getCurrentStructure().reconfigurarPontosOriginais(pontosTransformados);
			
			control.repaintDisplay();
			
		}else if(moverPivo){
			bb.setPivo(e.getPoint());
			control.repaintDisplay();
			System.out.println("movendo: " + bb.getPivo().toString());
		}
		
		
		control.repaintDisplay();
	}

	@Override
	public void mouseMoved(MouseEvent e) {}

	
	private void loadBB() {
		bb = control.getCurrentStructure().getBoundingBox();
	}

	/**
	 * The distance is truncated to int before the comparison, so anything closer than 6 pixels
	 * counts as a hit; for example, 5.9 becomes 5.
	 */
	private boolean findPoint(Point pontoLista, Point pontoClick) {
		int dist = (int) pontoClick.distance(pontoLista.x, pontoLista.y);
		if (dist <= 5) {
			return true;
		} else {
			return false;
		}
	}

	private void scalePoints(EstruturaAnatomica currentStructure){
		caixa = new LinkedList<>();
		pontosTransformados = new LinkedList<>();
		
		Transformada3D t = new Transformada3D();
		// Builds T(pivot) * S * T(-pivot) so the scaling happens about the pivot. With pivot
		// (100,50) and scale 2 by 1, point (110,60) shifts to (10,10), scales to (20,10) and moves
		// back to (120,60).
		t.matrizTransf = t.matriz4x4Multiplicacao(t.translacao3f(pivo.x, pivo.y, 0f),
				 t.escala3f(bb.getScaleX(), bb.getScaleY(), 1f));
			t.matrizTransf = t.matriz4x4Multiplicacao(t.matrizTransf, t.translacao3f(-pivo.x, -pivo.y, 0));
			
			
			System.out.print("X: " + bb.getScaleX());
			System.out.println("Y: " + bb.getScaleY());
			
			for (int i = 0; i < pontos.size(); i++) {
				Point p = pontos.get(i);
				float temp[] = t.matriz4x4Transformada(t.matrizTransf, p.x, p.y, 0f);
				// The int cast truncates toward zero, so fractional results lose their fraction.
				Point aux = new Point((int) temp[0], (int) temp[1]);
				pontosTransformados.add(aux);
			}
		
			for (int i = 0; i < bb.getListaPontos().size(); i++) {
				Point point = bb.getListaPontos().get(i);
				float temp[] = t.matriz4x4Transformada(t.matrizTransf, point.x, point.y, 0f);
				Point aux = new Point((int) temp[0], (int) temp[1]);
				
				caixa.add(aux);
			}
			
			currentStructure.reconfigurePolygon(pontosTransformados);
			// Refits the box to the bounds of the new polygon so the handles follow the scaled
			// shape.
			bb.setBb(currentStructure.getPoligono().getBounds());
			control.repaintDisplay();
	}
	
}
