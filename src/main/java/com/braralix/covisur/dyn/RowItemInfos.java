/*
 * Holds one info row's name, description and numeric category, and maps the category to a drawable
 * id for the list icon.
 */
package com.braralix.covisur.dyn;

import com.braralix.covisur.R;

public class RowItemInfos 
{
	
	private String name;
    private String desc;
    private int categ;
    
    
    /**
     * The category is the second argument, between the name and the description.
     */
    public RowItemInfos(String _name, int _categ, String _desc)
    {
		name = _name;
		desc = _desc;
		categ = _categ;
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
    
    public void setCateg(int _categ)
    {
    	this.categ = _categ;
    }
    
    public int getCateg()
    {
    	return this.categ;
    }
    
    public int getImg()
    {
    	int imgRes=0;
    	
    	// Categories 1 to 4 map to iconopeligro1 to iconopeligro4; any other value, such as 0 or
    	// 5, leaves imgRes at 0.
    	switch(categ)
    	{
    	case 1:
    		imgRes = R.drawable.iconopeligro1;
    		break;
    	case 2:
    		imgRes = R.drawable.iconopeligro2;
    		break;
    	case 3:
    		imgRes = R.drawable.iconopeligro3;
    		break;
    	case 4:
    		imgRes = R.drawable.iconopeligro4;
    		break;    	
    	}
    	return imgRes;
    }
    
}
