/*
 * Keeps the shared list of anatomical structures, the panel they are drawn on and the structure
 * selected for editing, all reached through one eagerly created instance. initStructuresControl
 * must run first. It stores the list and the panel, saves deep copies of every structure's points
 * as originals, and then rescales the live points to the panel size. The show, hide and deselect
 * methods flip flags on the live structures and repaint. getOriginalStructure lets callers look up
 * the unscaled copies by name.
 */
package estruturas.eventos;

import java.awt.Dimension;
import java.awt.Point;
import java.util.LinkedList;

import javax.swing.JPanel;

public class StructuresControl{

	private LinkedList<EstruturaAnatomica> estruturas;	
	/**
	 * These copies are taken before adjustForImage rescales the live points, so they keep the
	 * unscaled coordinates.
	 */
	private LinkedList<EstruturaAnatomica> estruturasOriginais = new LinkedList<EstruturaAnatomica>();	
	private JPanel panel;
	private EstruturaAnatomica currentStructure;
	//Singleton
	private static StructuresControl instance = new StructuresControl();
	
	public static StructuresControl getInstance(){
		return instance;
	}
	
	/**
	 * Each Point is copied with new Point(...), so the later in-place rescaling of the live points
	 * leaves the copies untouched.
	 */
	public void initStructuresControl(LinkedList<EstruturaAnatomica> estruturas,JPanel panel) {
		this.panel = panel;
		this.estruturas = estruturas;
		this.estruturasOriginais = new LinkedList<EstruturaAnatomica>();
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			LinkedList<Point> pontosOriginais = new LinkedList<Point>();
			for (int j = 0; j < estruturaAnatomica.getPontosOriginais().size(); j++) {
				pontosOriginais.add(new Point(estruturaAnatomica.getPontosOriginais().get(j)));
			}
			estruturasOriginais.add(new EstruturaAnatomica(estruturaAnatomica.getTipo(), estruturaAnatomica.getNome(), pontosOriginais));
		}
		adjustForImage();
	}
	
	
	/**
	 * Maps coordinates in place from a 1100 by 880 reference to the panel's current size. With a
	 * 550 by 440 panel both factors are 0.5, so (200,100) becomes (100,50); Point.setLocation
	 * rounds the doubles to the nearest int. The panel must already have its size, since a 0 by 0
	 * size sends every point to (0,0).
	 */
	private void adjustForImage() {
		Dimension imageSize = this.panel.getSize();
		
		float sY = imageSize.height / 880f;
		float sX = imageSize.width / 1100f;
		
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			
			for (int j = 0; j < estruturaAnatomica.getPontosOriginais().size(); j++) {
				Point point = estruturaAnatomica.getPontosOriginais().get(j);
				point.setLocation(point.getX() * sX, point.getY() * sY );
			}
			//recriando e carregando o poligono
			estruturaAnatomica.reconfigurePolygon(estruturaAnatomica.getPontosOriginais());
			//Reconfigurando o Pivo
			estruturaAnatomica.reconfigurarPivo();
		}		
	}
	
	public void showAllStructures(boolean b) {
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			estruturaAnatomica.setActive(b);
		}
		panel.repaint();
	}
	
	public void showStructureType(String tipo,boolean b) {
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			if(estruturaAnatomica.getTipo().equals(tipo)){
				estruturaAnatomica.setActive(b);	
			}
		}
		panel.repaint();
	}
	
	/**
	 * Only the first structure with the given name changes; showStructureType changes every match
	 * instead.
	 */
	public void showStructure(String nome,boolean b) {
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			if(estruturaAnatomica.getNome().equals(nome)){
				estruturaAnatomica.setActive(b);
				break;
			}
		}
		panel.repaint();
	}
	
	public void desactiveAll() {
		// The null check lets the loop be skipped before initStructuresControl has set the list.
		if (estruturas != null){
			for (int i = 0; i < estruturas.size(); i++) {
				EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
				if(estruturaAnatomica.isActiveBB()){
					estruturaAnatomica.setActiveBB(false);
				} 
				if(estruturaAnatomica.isActivePivo()){
					estruturaAnatomica.setActivePivo(false);
				}
			}
		}
		panel.repaint();
	}
	
	/**
	 * Returns the first structure with this name, or null when none matches.
	 */
	private EstruturaAnatomica getStructure(String nome) {
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			if(estruturaAnatomica.getNome().equals(nome)){
				return estruturaAnatomica;
			}
		}
		return null;
	}
	
	public EstruturaAnatomica getOriginalStructure(String nome) {
		for (int i = 0; i < this.estruturasOriginais.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturasOriginais.get(i);
			if (estruturaAnatomica.getNome().equals(nome)) {
				return estruturaAnatomica;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		
		// Produces one "tipo--> nome" line per structure, in list order.
		String temp = "";
		for (int i = 0; i < estruturas.size(); i++) {
			EstruturaAnatomica estruturaAnatomica = estruturas.get(i);
			temp += 	estruturaAnatomica.getTipo() + "--> " +
						estruturaAnatomica.getNome() + "\n";
		}
		
		return temp;
	}
	
	public  EstruturaAnatomica getCurrentStructure() {
		return currentStructure;
	}
	
	public JPanel getPanel() {
		return panel;
	}
	
	/**
	 * A null or empty name clears the selection, and a name with no match also leaves it null.
	 */
	public  void setCurrentStructure(String name) {
		if (name != null && !name.equals("")) {
			this.currentStructure = getStructure(name);
		} else {
			this.currentStructure = null;
		}
		
	}
	
	public void repaintDisplay(){
		this.panel.repaint();
	}
	
	public LinkedList<EstruturaAnatomica> getEstruturas() {
		return estruturas;
	}
	
	public LinkedList<EstruturaAnatomica> getEstruturasOriginais() {
		return estruturasOriginais;
	}
	
	public void setEstruturasOriginais(
			LinkedList<EstruturaAnatomica> estruturasOriginais) {
		this.estruturasOriginais = estruturasOriginais;
	}
}
