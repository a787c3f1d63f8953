/*
 * A node in a parent/child tree of horizontal nodes that also points to a VerticalNode and a
 * GraphLink. The setters keep both ends of each relation in step.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.ArrayList;

public class HorizontalNode {

	private HorizontalNode parent = null;

	private ArrayList children = new ArrayList();

	private GraphLink link = null;
	private VerticalNode vertical = null;

	public HorizontalNode(HorizontalNode parent, VerticalNode v, GraphLink l) {
		setParent(parent);
		setVertical(v);
		setLink(l);
	}

	/**
	 * l must not be null. If the link has no horizontal node yet, it is pointed back to this node.
	 */
	protected void setLink(GraphLink l) {
		link = l;
		if (l.getHorizontal() != null) {
			assert l.getHorizontal() == this;
		} else {
			l.setHorizontal(this);
		}
	}

	public GraphLink getLink() {
		return link;
	}

	protected void setVertical(VerticalNode v) {
		vertical = v;
	}

	public VerticalNode getVertical() {
		return vertical;
	}

	/**
	 * parent is assigned before p.addChild runs, so addChild finds it already set and only asserts
	 * instead of calling back here, which ends the mutual recursion.
	 */
	protected void setParent(HorizontalNode p) {
		parent = p;
		if (p != null)
			p.addChild(this);
	}

	protected HorizontalNode getParent() {
		return parent;
	}

	protected void addChild(HorizontalNode n) {
		if (children.indexOf(n) == -1)
			children.add(n);
		if (n.getParent() != null) {
			assert n.getParent() == this;
		} else {
			n.setParent(this);
		}
	}
}
