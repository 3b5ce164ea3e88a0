package gui;

import java.awt.Point;

public class PontosCefalometricos {
    
    private String nome;
    private Point ponto;
    
    /**
     * Ponto cefalométrico de um traçado, sem posição até que o usuário o marque
     * 
     * @param nome sigla do ponto (S, N, A, B...)
     */
    public PontosCefalometricos(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }

    public Point getPonto() {
        return ponto;
    }

    public void setPonto(Point ponto) {
        this.ponto = ponto;
    }
    
}
