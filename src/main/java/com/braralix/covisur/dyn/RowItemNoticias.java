/*
 * Holds one news row as four strings (title, summary, full description and an image value), with a
 * getter and a setter for each.
 */
package com.braralix.covisur.dyn;

public class RowItemNoticias 
{
	
	private String name;
    private String desc;
    private String resumen;
    private String img;
    
    
    /**
     * The summary comes second and the description third, so callers must pass them in that order.
     */
    public RowItemNoticias(String _name, String _resumen, String _desc, String _img)
    {
		name = _name;
		desc = _desc;
		resumen = _resumen;
		img = _img;
	}
    
    public void setResumen(String _resumen)
    {
    	this.resumen = _resumen;
    }
    
    public String getResumen()
    {
    	return this.resumen;
    }
    
    public void setName(String _name)
    {
    	this.name = _name;
    }
    
    public String getName()
    {
    	return this.name;
    }
    
    public void setDesc(String _desc)
    {
    	this.desc = _desc;
    }
    
    public String getDesc()
    {
    	return this.desc;
    }
    
    public void setImg(String _img)
    {
    	this.img = _img;
    }
    
    public String getImg()
    {
    	return this.img;
    }
    
}
