/*
 * A mutable message record holding a key, an alias, a sequence, a retry count, an index, flags, an
 * optional timestamp and an extras map, all set through plain setters.
 */
package cn.jiguang.message;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class MessageBean {

	public String         key;
	public String         alias;
	/**
	 * -1 marks sequence and index as not yet assigned.
	 */
	public int            sequence     =  -1;
	public int            retryCount;

	public Map<String, Object>  extras;

	public  int           index        =  -1;
	public  boolean       enabled;
	public  boolean       hasTimestamp;

	public  long          timestamp;

	/**
	 * Leaves key and alias null and retryCount at 0.
	 */
	public MessageBean()
	{
        this.sequence  =  -1;
        this.index     =  -1;
        this.extras    =  new HashMap<String , Object>();
	}

	/**
	 * The field initializers still set sequence and index to -1 here.
	 */
	public MessageBean(final String key)
	{
		this.key          = key;
		this.retryCount   = 0;
		this.enabled      = false;
		this.hasTimestamp = false;
		this.extras       = new HashMap<String , Object>();
	}

	/**
	 * Returns this for chaining; it is the only setter that does.
	 */
	public MessageBean setEnabled(final boolean enabled)
	{
		this.enabled	= enabled;
		
		return this;
	}

    public void setSequence(final int sequence)
    {
    	this.sequence = sequence;
    }

    /**
     * hasTimestamp records that a time was given, since 0 is also a valid long.
     */
    public void setTimestamp(final long timestamp)
    {
    	this.hasTimestamp = true;

    	this.timestamp    = timestamp;
    }

    public void setAlias(final String alias)
    {
    	this.alias = alias;
    }

    public String getAlias()
	{
		return alias;
	}

    /**
     * Replaces the map outright, and a null argument is stored as is.
     */
    public void setExtras(final Map<String , Object> extras) {
    	this.extras = extras;
    }
    
    public int getSequence()
    {
    	return sequence;
    }
    
    public void setIndex(final int index)
    {
    	this.index	=	index;
    }
    
    /**
     * Negative counts throw; zero is accepted.
     */
    public void setRetryCount(final int retryCount) 
    {
    	if(retryCount < 0)
    	{
    		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}
    	this.retryCount	= retryCount;
    }

	@Override
	public String toString() {
		// Shows only the alias and the sequence.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + alias + "'"
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + "}";
	}
}
