package Mivemex;

public class Medidas {
    
    private String nome;
    private double valor;
    
    /**
     * Medida de um traçado
     * 
     * @param nome
     * @param valor em graus
     */
    public Medidas(String nome, double valor) {
        this.nome = nome;
        this.valor = valor;
    }

    public String getNome() {
        return nome;
    }

    public double getValor() {
        return valor;
    }
    
}
