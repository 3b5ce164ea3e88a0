/*
 * Contract for a tracing: it receives points, draws on a Graphics context, computes measurements
 * and returns them as a Medidas list.
 */
package Mivemex;

import gui.PontosCefalometricos;

import java.awt.Graphics;
import java.util.ArrayList;

public interface Tracado {
    
    void realizarTracado(Graphics graficos);
    
    ArrayList<PontosCefalometricos> carregaPontos();
    
    void setListaPontos(ArrayList<PontosCefalometricos> listaPontos); 
    
    void calcularMedidas();
    
    ArrayList<Medidas> getListaMedidas();

}
